/*
 * Sends a captured image as {"image": result}, or as {"error": "no image"} when the result is
 * null. The event field is overwritten by SelectImageCallback to change the message name.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import java.util.Map;

public class TakePhotoCallback implements Callback {
	GalveraWebAppEventImplementation implementation;
	String event = "take_photo";

	public TakePhotoCallback(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void onResult(Object result) {
		if (implementation.webView != null)
			implementation.webView.send(event, com.galvera.Galvera.Utils.json(result != null ? Map.of("image", result) : Map.of("error", "no image")));
	}
}
