/*
 * Tells the web view that an activity has finished by sending a fixed event with the JSON given at
 * construction; subclasses only change the event name.
 */
package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class BrowserClosedCallback implements ActivityResultCallback {
	GalveraWebAppEventImplementation implementation;
	JSONObject data;
	String event = "browser_closed";

	public BrowserClosedCallback(GalveraWebAppEventImplementation implementation, JSONObject data) {
		this.implementation = implementation;
		this.data = data;
	}

	/**
	 * The Intent parameter shadows the field, hence this.data; the result code and extras are
	 * ignored.
	 */
	public void onActivityResult(int resultCode, Intent data, Bundle extras) {
		if (implementation.webView != null)
			implementation.webView.send(event, this.data);
	}
}
