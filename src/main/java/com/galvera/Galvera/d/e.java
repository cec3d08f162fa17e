package com.galvera.Galvera.d;

import android.util.Log;

public class e {
	public static void a(String s) { Log.i("Galvera", s); }

	public static void b(String s) { Log.w("Galvera", s); }

	public static void c(String s) { Log.e("Galvera", s); }
}
