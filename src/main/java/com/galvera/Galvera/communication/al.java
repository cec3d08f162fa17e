package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class al implements av {
	GalveraWebAppEventImplementation a;
	JSONObject b;
	String c = "browser_closed";

	public al(GalveraWebAppEventImplementation x, JSONObject data) {
		a = x;
		b = data;
	}

	public void a(int resultCode, Intent data, Bundle extras) {
		if (a.webView != null)
			a.webView.a(c, b);
	}
}
