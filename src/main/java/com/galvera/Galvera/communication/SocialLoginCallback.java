/*
 * Stores the login result as access_token in the request data and sends it to the web view under
 * social_network_login: plus the data's lowercased type field.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginCallback implements Callback {
	GalveraWebAppEventImplementation implementation;
	JSONObject data;

	public SocialLoginCallback(GalveraWebAppEventImplementation implementation, JSONObject data) {
		this.implementation = implementation;
		this.data = data;
	}

	public void onResult(Object result) {
		try {
			// org.json's put removes the key when the value is null, so a failed login sends no
			// token at all.
			data.put("access_token", result);
		} catch (JSONException e) {}
		if (implementation.webView != null)
			implementation.webView.send("social_network_login:" + data.optString("type").toLowerCase(), data);
	}
}
