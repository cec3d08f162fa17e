package com.galvera.Galvera.e;

import org.json.JSONObject;

public class f {
	public static h a;

	public static void a() {
		try {
			System.loadLibrary("galvera");
			a = h.LOADED;
		} catch (UnsatisfiedLinkError e) {
			a = h.DISABLED;
			return;
		}
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.GET, "/device_settings", null, new com.galvera.Galvera.communication.b.m() {
			public void a(Object json) { f.a = ((JSONObject) json).optBoolean("supported") ? h.INITIALIZED : h.DISABLED; }

			public void b(Exception e) { f.a = h.DISABLED; }
		});
	}
}
