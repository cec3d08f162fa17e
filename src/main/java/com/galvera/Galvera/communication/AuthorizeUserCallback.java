/*
 * Forwards an authorization result to the web view as authorized_user, sending an empty object
 * when authorization failed and the result is null.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import org.json.JSONObject;

public class AuthorizeUserCallback implements Callback {
	GalveraWebAppEventImplementation implementation;

	public AuthorizeUserCallback(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void onResult(Object result) {
		if (implementation.webView != null)
			implementation.webView.send("authorized_user", result != null ? (JSONObject) result : new JSONObject());
	}
}
