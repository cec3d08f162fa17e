package com.galvera.Galvera.a;

import android.content.SharedPreferences;

import com.galvera.Galvera.communication.b.k;
import com.galvera.Galvera.communication.b.m;
import com.galvera.Galvera.communication.g;
import com.galvera.Galvera.c.u;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class c {
	static a_2 a;
	static ArrayList<n> l = new ArrayList<>();
	static ArrayList<o> r = new ArrayList<>();

	static SharedPreferences p() { return g.b().getSharedPreferences("galvera", 0); }

	static String i() {
		if (!p().contains("identifier"))
			p().edit().putString("identifier", UUID.randomUUID().toString()).commit();
		return p().getString("identifier", null);
	}

	public static void a() {
		a = null;
		try {
			if (p().contains("token")) {
				a = new a_2();
				a.b = p().getString("token", null);
				a.a = new u(new JSONObject(p().getString("user", "{}")));
			}
		} catch (Exception e) {
			a = null;
		}
	}

	public static void a(n x) { if (!l.contains(x)) l.add(x); }

	public static void b(n x) { l.remove(x); }

	public static void a(o x) { if (!r.contains(x)) r.add(x); }

	public static void b(o x) { r.remove(x); }

	public static a_2 b() { return a; }

	public static boolean c() { return a != null; }

	static void j(Exception e) {
		for (o x : new ArrayList<>(r))
			x.onError(e);
	}

	public static void a(boolean create, k cb) {
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/oauth/token",
				new StringEntity(com.galvera.Galvera.t.a(Map.of("identifier", i(), "create", create)).toString(), "UTF-8"), new m() {
			public void a(Object json) {
				JSONObject o = (JSONObject) json;
				a = new a_2();
				a.b = o.optString("access_token");
				a.a = new u(o.optJSONObject("user"));
				g();
				cb.a(a.a());
			}

			public void b(Exception e) {
				j(e);
				cb.a(null);
			}
		});
	}

	public static void c(k cb) { a(true, cb); }

	public static void d() {
		a_2 x = a;
		a = null;
		p().edit().remove("token").remove("user").commit();
		for (n y : new ArrayList<>(l))
			y.onLogout(x);
	}

	public static void e() {
		p().edit().remove("identifier").commit();
		d();
	}

	public static void f() {
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.GET, "/me", null, new m() {
			public void a(Object json) {
				if (a != null) {
					a.a = new u((JSONObject) json);
					g();
				}
			}

			public void b(Exception e) { j(e); }
		});
	}

	public static void g() {
		p().edit().putString("token", a.b).putString("user", a.a.a().toString()).commit();
		for (n x : new ArrayList<>(l))
			x.onLogin(a);
	}

	public static void a(String service, k cb) {
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/me/connections",
				new StringEntity(com.galvera.Galvera.t.a(Map.of("service", service)).toString(), "UTF-8"), new m() {
			public void a(Object json) {
				if (a != null)
					a.c = null;
				cb.a(json);
			}

			public void b(Exception e) { cb.a(null); }
		});
	}
}
