/*
 * Two helpers: Base64 text without line breaks, and a JSONObject built from a map.
 */
package com.galvera.Galvera;

import android.util.Base64;

import java.util.Map;

import org.json.JSONObject;

public class Utils {
	public static String base64(byte[] b) { return Base64.encodeToString(b, Base64.NO_WRAP); }

	public static JSONObject json(Map m) { return new JSONObject(m); }
}
