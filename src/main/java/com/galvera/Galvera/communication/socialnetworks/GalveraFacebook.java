package com.galvera.Galvera.communication.socialnetworks;

import com.galvera.Galvera.communication.b.k;

import java.util.Arrays;
import java.util.Collection;

public class GalveraFacebook {
	static Class b() throws ClassNotFoundException { return Class.forName("com.facebook.AccessToken", true, Thread.currentThread().getContextClassLoader()); }

	static Object c(Object o, String m) throws Exception { return o.getClass().getMethod(m).invoke(o); }

	public static boolean a() {
		try {
			return b() != null;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static void a(k cb) {
		try {
			cb.a(c(b().getMethod("getCurrentAccessToken").invoke(null), "getToken"));
		} catch (Exception e) {
			cb.a(null);
		}
	}

	public static void a(String token, String[] permissions, k cb) {
		try {
			Object t = b().getMethod("getCurrentAccessToken").invoke(null);
			cb.a(token.equals(c(t, "getToken")) && ((Collection) c(t, "getPermissions")).containsAll(Arrays.asList(permissions)));
		} catch (Exception e) {
			cb.a(null);
		}
	}
}
