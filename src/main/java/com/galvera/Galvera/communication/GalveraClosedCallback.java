/*
 * Sends galvera_closed with an empty object when that activity returns.
 */
package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class GalveraClosedCallback extends BrowserClosedCallback {
	public GalveraClosedCallback(GalveraWebAppEventImplementation implementation) {
		super(implementation, new JSONObject());
		event = "galvera_closed";
	}
}
