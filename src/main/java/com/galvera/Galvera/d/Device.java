package com.galvera.Galvera.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvera.Galvera.communication.g;

public class Device {
	public static boolean isInstalled(String pkg) { return g.b().getPackageManager().getLaunchIntentForPackage(pkg) != null; }

	public static boolean isWifi() {
		NetworkInfo n = ((ConnectivityManager) g.b().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return n != null && n.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
