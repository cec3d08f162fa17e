/*
 * Reads the Facebook SDK's current AccessToken by reflection only, so this code runs whether or
 * not the SDK is on the class path. Every answer goes to the Callback synchronously. Any failure,
 * including a missing SDK or no current token, is reported as null.
 */
package com.galvera.Galvera.communication.socialnetworks;

import com.galvera.Galvera.communication.b.Callback;

import java.util.Arrays;
import java.util.Collection;

public class GalveraFacebook {
	/**
	 * Looks the class up through the thread's context class loader, so swapping that loader
	 * changes whether the SDK is found.
	 */
	static Class accessTokenClass() throws ClassNotFoundException { return Class.forName("com.facebook.AccessToken", true, Thread.currentThread().getContextClassLoader()); }

	static Object call(Object object, String method) throws Exception { return object.getClass().getMethod(method).invoke(object); }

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
			Object accessToken = accessTokenClass().getMethod("getCurrentAccessToken").invoke(null);
			cb.onResult(token.equals(call(accessToken, "getToken")) && ((Collection) call(accessToken, "getPermissions")).containsAll(Arrays.asList(permissions)));
		} catch (Exception e) {
			cb.onResult(null);
		}
	}
}
