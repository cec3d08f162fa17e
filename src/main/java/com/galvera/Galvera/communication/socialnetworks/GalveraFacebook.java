package com.galvera.Galvera.communication.socialnetworks;

import com.galvera.Galvera.communication.b.Callback;

import java.util.Arrays;
import java.util.Collection;

public class GalveraFacebook {
	static Class accessTokenClass() throws ClassNotFoundException { return Class.forName("com.facebook.AccessToken", true, Thread.currentThread().getContextClassLoader()); }

	static Object call(Object o, String m) throws Exception { return o.getClass().getMethod(m).invoke(o); }

	public static boolean isAvailable() {
		try {
			return accessTokenClass() != null;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static void login(Callback cb) {
		try {
			cb.onResult(call(accessTokenClass().getMethod("getCurrentAccessToken").invoke(null), "getToken"));
		} catch (Exception e) {
			cb.onResult(null);
		}
	}

	public static void ensurePermissions(String token, String[] permissions, Callback cb) {
		try {
			Object t = accessTokenClass().getMethod("getCurrentAccessToken").invoke(null);
			cb.onResult(token.equals(call(t, "getToken")) && ((Collection) call(t, "getPermissions")).containsAll(Arrays.asList(permissions)));
		} catch (Exception e) {
			cb.onResult(null);
		}
	}
}
