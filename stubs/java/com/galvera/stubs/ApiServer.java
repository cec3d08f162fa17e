// Stand-in for the game's API server, in memory on 127.0.0.1: accounts (/oauth/token, /me,
// /me/connections by bearer token); any other path stores what is POSTed there and answers it on GET.
package com.galvera.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiServer {
	final Map<String, JSONObject> stored = new HashMap<>(), users = new HashMap<>();
	final Map<String, JSONArray> connections = new HashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final HttpServer server;
	int ids;

	public ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), auth = exchange.getRequestHeaders().getFirst("Authorization");
		boolean post = exchange.getRequestMethod().equals("POST");
		byte[] in = exchange.getRequestBody().readAllBytes();
		String user = auth == null ? null : tokens.get(auth.substring("Bearer ".length()));
		JSONObject out = null;
		try {
			Object parsed;
			try {
				parsed = new JSONTokener(new String(in, StandardCharsets.UTF_8)).nextValue();
			} catch (Exception e) {
				parsed = null;
			}
			JSONObject body = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject().put("bytes", in.length);
			if (path.equals("/oauth/token")) {
				String id = body.getString("identifier");
				if (body.optBoolean("create") && !users.containsKey(id)) {
					users.put(id, new JSONObject().put("id", ++ids).put("identifier", id));
					connections.put(id, new JSONArray());
				}
				if (users.containsKey(id)) {
					String token = UUID.randomUUID().toString();
					tokens.put(token, id);
					out = new JSONObject().put("access_token", token).put("user", users.get(id));
				}
			} else if (path.equals("/me")) {
				out = users.get(user);
			} else if (path.equals("/me/connections")) {
				if (user != null && post)
					connections.get(user).put(body.getString("service"));
				if (user != null)
					out = new JSONObject().put("connections", connections.get(user));
			} else if (post) {
				stored.put(path, out = body.put("id", ++ids));
			} else {
				out = stored.get(path);
			}
		} catch (Exception e) {
			out = null;
		}
		byte[] answer = (out == null ? "{\"error\":\"not found\"}" : out.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(out == null ? 404 : 200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("API server stand-in at " + new ApiServer(Integer.parseInt(args[0])).url());
	}
}
