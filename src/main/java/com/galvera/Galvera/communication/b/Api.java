/*
 * Runs HTTP calls against the base URL read from Settings, each on its own new thread, and hands
 * either the parsed JSON answer or the thrown exception to a ResponseHandler on the main thread.
 * When an account is authorized, request sends its token as a bearer header, and url puts the same
 * token into the link as a query parameter.
 */
package com.galvera.Galvera.communication.b;

import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.a.AccountStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.json.JSONTokener;

public class Api {
	static String baseUrl() { return com.galvera.Galvera.e.Settings.get("kGalveraBaseURLKey"); }

	public static void request(HttpMethod method, String path, HttpEntity body, ResponseHandler handler) {
		Handler mainThread = new Handler(Looper.getMainLooper());
		// Read on the caller's thread before the worker starts, so the request uses the token held
		// at call time.
		String token = AccountStore.isAuthorized() ? AccountStore.credentials().token : null;
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
				connection.setRequestMethod(method.name());
				if (token != null)
					connection.setRequestProperty("Authorization", "Bearer " + token);
				if (body != null) {
					connection.setDoOutput(true);
					try (OutputStream out = connection.getOutputStream()) {
						body.writeTo(out);
					}
				}
				// Any status of 400 or more becomes an IOException, so it reaches onFailure and is
				// never parsed.
				if (connection.getResponseCode() >= 400)
					throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
				Object answer = new JSONTokener(new String(connection.getInputStream().readAllBytes(), "UTF-8")).nextValue();
				mainThread.post(() -> { if (handler != null) handler.onSuccess(answer); });
			} catch (Exception ex) {
				mainThread.post(() -> { if (handler != null) handler.onFailure(ex); });
			}
		}).start();
	}

	public static String url(String path, String service) { return baseUrl() + path + "/" + service + (AccountStore.isAuthorized() ? "?access_token=" + AccountStore.credentials().token : ""); }
}
