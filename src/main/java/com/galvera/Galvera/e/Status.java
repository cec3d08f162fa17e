/*
 * Loads the native "galvera" library and, if that works, asks /device_settings whether the device
 * is supported.
 */
package com.galvera.Galvera.e;

import org.json.JSONObject;

public class Status {
	public static State state;

	public static void initialize() {
		try {
			System.loadLibrary("galvera");
			// LOADED only lasts until the server answers. A true "supported" then sets
			// INITIALIZED; false, or any request failure, sets DISABLED.
			state = State.LOADED;
		} catch (UnsatisfiedLinkError e) {
			state = State.DISABLED;
			return;
		}
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.GET, "/device_settings", null, new com.galvera.Galvera.communication.b.ResponseHandler() {
			public void onSuccess(Object json) { Status.state = ((JSONObject) json).optBoolean("supported") ? State.INITIALIZED : State.DISABLED; }

			public void onFailure(Exception e) { Status.state = State.DISABLED; }
		});
	}
}
