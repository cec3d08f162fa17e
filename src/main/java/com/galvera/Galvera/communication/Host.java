/*
 * Holds the process-wide current activity that the rest of the code reaches through, and forwards
 * game events to the native bridge by the constant's name. For example, readyForRecording(2) sends
 * READY_FOR_RECORDING with the boxed argument 2.
 */
package com.galvera.Galvera.communication;

import android.app.Activity;

public class Host {
	static Activity activity;

	public static Activity activity() { return activity; }

	public static void setActivity(Activity activity) { Host.activity = activity; }

	public static void send(GameEvent event, Object... args) { GalveraNativeBridge.callStaticVoidMethod(false, false, event.name(), args); }

	public static void readyForRecording(int mode) { send(GameEvent.READY_FOR_RECORDING, mode); }
}
