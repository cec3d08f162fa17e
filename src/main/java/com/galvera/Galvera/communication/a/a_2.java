package com.galvera.Galvera.communication.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class a_2 {
	static ArrayList<h> l = new ArrayList<>();
	static boolean a;
	static Map<String, String> b = new HashMap<>();

	public static void a(h x) { if (!l.contains(x)) l.add(x); }

	public static void b(h x) { l.remove(x); }

	public static void d() {
		a = true;
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.GET, "/ab_tests", null, new com.galvera.Galvera.communication.b.m() {
			public void a(Object json) {
				JSONObject o = ((JSONObject) json).optJSONObject("tests");
				b = new HashMap<>();
				for (Iterator<String> i = o.keys(); i.hasNext();) {
					String k = i.next();
					b.put(k, o.optString(k));
				}
				a_2.a = false;
				for (h x : new ArrayList<>(l))
					x.onTestsLoaded();
			}

			public void b(Exception e) { a_2.a = false; }
		});
	}

	public static boolean a() { return a; }

	public static Map b() { return b; }

	public static String b(String test) { return b.get(test); }

	public static void c(String test) {
		HashMap m = new HashMap();
		m.put("test", test);
		m.put("selection", b(test));
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/ab_tests/convert",
				new StringEntity(com.galvera.Galvera.Utils.json(m).toString(), "UTF-8"), null);
	}
}
