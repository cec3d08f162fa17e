package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import org.json.JSONObject;

public class ac implements k {
	GalveraWebAppEventImplementation a;

	public ac(GalveraWebAppEventImplementation x) { a = x; }

	public void a(Object result) {
		if (a.webView != null)
			a.webView.a("authorized_user", result != null ? (JSONObject) result : new JSONObject());
	}
}
