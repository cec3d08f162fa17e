package com.galvera.Galvera.d;

import android.util.Log;

public class Logger {
	public static void info(String s) { Log.i("Galvera", s); }

	public static void warning(String s) { Log.w("Galvera", s); }

	public static void error(String s) { Log.e("Galvera", s); }
}
