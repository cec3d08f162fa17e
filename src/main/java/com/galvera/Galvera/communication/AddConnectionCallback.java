/*
 * Adds a success flag to the request data, true for any non-null result, and echoes the same
 * object to the web view as add_connection.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class AddConnectionCallback implements Callback {
	GalveraWebAppEventImplementation implementation;
	JSONObject data;

	public AddConnectionCallback(GalveraWebAppEventImplementation implementation, JSONObject data) {
		this.implementation = implementation;
		this.data = data;
	}

	public void onResult(Object result) {
		try {
			// Changes the caller's JSON object in place.
			data.put("success", result != null);
		} catch (JSONException e) {}
		if (implementation.webView != null)
			implementation.webView.send("add_connection", data);
	}
}
