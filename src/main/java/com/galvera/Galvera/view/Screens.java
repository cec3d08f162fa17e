/*
 * Starts activities from whichever activity Host reports as current at the time of each call.
 */
package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.communication.GalveraResultReceiver;
import com.galvera.Galvera.communication.ActivityResultCallback;

import java.util.List;

public class Screens {
	static Activity activity() { return com.galvera.Galvera.communication.Host.activity(); }

	public static boolean isSocialScreenShown() { return activity() instanceof GalveraSocialActivity; }

	/**
	 * Every Screen maps to the text input activity, TEXT_INPUT being the only value.
	 */
	public static Intent intent(Screen screen) { return new Intent(activity(), GalveraTextInputActivity.class); }

	/**
	 * Wraps the intent in GalveraResultActivity, and hands it a GalveraResultReceiver built with a
	 * main-looper Handler and the callback, so the result comes back to cb.
	 */
	public static void startForResult(Intent intent, ActivityResultCallback cb) {
		start(new Intent(activity(), GalveraResultActivity.class).putExtra("intent", intent)
				.putExtra("receiver", new GalveraResultReceiver(new Handler(Looper.getMainLooper()), cb)));
	}

	public static List activitiesFor(Intent intent) { return activity().getPackageManager().queryIntentActivities(intent, 0); }

	public static void start(Intent intent) { activity().startActivity(intent); }

	public static void launch(String pkg) { start(activity().getPackageManager().getLaunchIntentForPackage(pkg)); }
}
