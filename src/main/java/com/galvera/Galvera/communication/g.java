package com.galvera.Galvera.communication;

import android.app.Activity;

public class g {
	static Activity a;

	public static Activity b() { return a; }

	public static void a(Activity activity) { a = activity; }

	public static void a(j event, Object... args) { GalveraNativeBridge.callStaticVoidMethod(false, false, event.name(), args); }

	public static void a(int mode) { a(j.READY_FOR_RECORDING, mode); }
}
