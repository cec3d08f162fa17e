/*
 * Log helpers that write at info, warning and error level under the single tag "Galvera".
 */
package com.galvera.Galvera.d;

import android.util.Log;

public class Logger {
	public static void info(String message) { Log.i("Galvera", message); }

	public static void warning(String message) { Log.w("Galvera", message); }

	public static void error(String message) { Log.e("Galvera", message); }
}
