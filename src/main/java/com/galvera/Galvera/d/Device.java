/*
 * Device queries made through the current Host activity.
 */
package com.galvera.Galvera.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvera.Galvera.communication.Host;

public class Device {
	/**
	 * True when the package manager has a launch intent for the package, so an installed package
	 * with no launcher entry counts as absent.
	 */
	public static boolean isInstalled(String pkg) { return Host.activity().getPackageManager().getLaunchIntentForPackage(pkg) != null; }

	public static boolean isWifi() {
		NetworkInfo network = ((ConnectivityManager) Host.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
