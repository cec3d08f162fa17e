package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.communication.GalveraResultReceiver;
import com.galvera.Galvera.communication.ActivityResultCallback;

import java.util.List;

public class g {
	static Activity c() { return com.galvera.Galvera.communication.Host.activity(); }

	public static boolean a() { return c() instanceof GalveraSocialActivity; }

	public static Intent a(j screen) { return new Intent(c(), GalveraTextInputActivity.class); }

	public static void a(Intent intent, ActivityResultCallback cb) {
		a(new Intent(c(), GalveraResultActivity.class).putExtra("intent", intent)
				.putExtra("receiver", new GalveraResultReceiver(new Handler(Looper.getMainLooper()), cb)));
	}

	public static List b(Intent intent) { return c().getPackageManager().queryIntentActivities(intent, 0); }

	public static void a(Intent intent) { c().startActivity(intent); }

	public static void a(String pkg) { a(c().getPackageManager().getLaunchIntentForPackage(pkg)); }
}
