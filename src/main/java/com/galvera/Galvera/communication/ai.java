package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import org.json.JSONException;
import org.json.JSONObject;

public class ai implements k {
	GalveraWebAppEventImplementation a;
	JSONObject b;

	public ai(GalveraWebAppEventImplementation x, JSONObject data) {
		a = x;
		b = data;
	}

	public void a(Object result) {
		try {
			b.put("access_token", result);
		} catch (JSONException e) {}
		if (a.webView != null)
			a.webView.a("social_network_login:" + b.optString("type").toLowerCase(), b);
	}
}
