package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;
import com.galvera.Galvera.communication.socialnetworks.f;

import org.json.JSONException;
import org.json.JSONObject;

public class ah implements k {
	GalveraWebAppEventImplementation a;
	JSONObject b;
	f c;

	public ah(GalveraWebAppEventImplementation x, JSONObject data, f type) {
		a = x;
		b = data;
		c = type;
	}

	public void a(Object result) {
		try {
			b.put("success", Boolean.TRUE.equals(result));
		} catch (JSONException e) {}
		if (a.webView != null)
			a.webView.a("social_network_ensure_permissions:" + c.name().toLowerCase(), b);
	}
}
