package com.galvera.Galvera.communication.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AbTests {
	static ArrayList<AbTestsListener> listeners = new ArrayList<>();
	static boolean loading;
	static Map<String, String> tests = new HashMap<>();

	public static void addListener(AbTestsListener x) { if (!listeners.contains(x)) listeners.add(x); }

	public static void removeListener(AbTestsListener x) { listeners.remove(x); }

	public static void load() {
		loading = true;
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.GET, "/ab_tests", null, new com.galvera.Galvera.communication.b.ResponseHandler() {
			public void onSuccess(Object json) {
				JSONObject o = ((JSONObject) json).optJSONObject("tests");
				tests = new HashMap<>();
				for (Iterator<String> i = o.keys(); i.hasNext();) {
					String k = i.next();
					tests.put(k, o.optString(k));
				}
				AbTests.loading = false;
				for (AbTestsListener x : new ArrayList<>(listeners))
					x.onTestsLoaded();
			}

			public void onFailure(Exception e) { AbTests.loading = false; }
		});
	}

	public static boolean isLoading() { return loading; }

	public static Map tests() { return tests; }

	public static String selection(String test) { return tests.get(test); }

	public static void convert(String test) {
		HashMap m = new HashMap();
		m.put("test", test);
		m.put("selection", selection(test));
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/ab_tests/convert",
				new StringEntity(com.galvera.Galvera.Utils.json(m).toString(), "UTF-8"), null);
	}
}
