package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import org.json.JSONException;
import org.json.JSONObject;

public class ap implements k {
	GalveraWebAppEventImplementation a;
	JSONObject b;

	public ap(GalveraWebAppEventImplementation x, JSONObject data) {
		a = x;
		b = data;
	}

	public void a(Object result) {
		try {
			b.put("success", result != null);
		} catch (JSONException e) {}
		if (a.webView != null)
			a.webView.a("add_connection", b);
	}
}
