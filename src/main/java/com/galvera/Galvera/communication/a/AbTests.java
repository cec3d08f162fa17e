/*
 * Fetches A/B test selections from the server and keeps them as a map from test name to chosen
 * variant. It tells listeners when the selections arrive and reports conversions together with the
 * current selection. loading stays true from load until the request ends, whether it succeeds or
 * fails.
 */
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

	public static void addListener(AbTestsListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

	public static void removeListener(AbTestsListener listener) { listeners.remove(listener); }

	public static void load() {
		loading = true;
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.GET, "/ab_tests", null, new com.galvera.Galvera.communication.b.ResponseHandler() {
			public void onSuccess(Object json) {
				JSONObject selections = ((JSONObject) json).optJSONObject("tests");
				// A fresh map replaces the old one rather than clearing it, so a map returned
				// earlier by tests() stays unchanged; optString turns every value into a string.
				tests = new HashMap<>();
				for (Iterator<String> i = selections.keys(); i.hasNext();) {
					String name = i.next();
					tests.put(name, selections.optString(name));
				}
				AbTests.loading = false;
				for (AbTestsListener x : new ArrayList<>(listeners))
					x.onTestsLoaded();
			}

			// A failure keeps the previous selections and notifies no listener.
			public void onFailure(Exception e) { AbTests.loading = false; }
		});
	}

	public static boolean isLoading() { return loading; }

	public static Map tests() { return tests; }

	public static String selection(String test) { return tests.get(test); }

	public static void convert(String test) {
		// A HashMap accepts the null selection that an unknown test returns, where Map.of would
		// throw.
		HashMap body = new HashMap();
		body.put("test", test);
		body.put("selection", selection(test));
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/ab_tests/convert",
				new StringEntity(com.galvera.Galvera.Utils.json(body).toString(), "UTF-8"), null);
	}
}
