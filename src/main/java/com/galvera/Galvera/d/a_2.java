package com.galvera.Galvera.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvera.Galvera.communication.g;

public class a_2 {
	public static boolean b(String pkg) { return g.b().getPackageManager().getLaunchIntentForPackage(pkg) != null; }

	public static boolean i() {
		NetworkInfo n = ((ConnectivityManager) g.b().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return n != null && n.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
