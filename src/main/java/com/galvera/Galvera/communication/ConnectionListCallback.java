/*
 * Sends the connection list to the web view as connection_list, either as {"connections": result}
 * or, when the result is null, as an error object.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import java.util.Map;

public class ConnectionListCallback implements Callback {
	GalveraWebAppEventImplementation implementation;

	public ConnectionListCallback(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void onResult(Object result) {
		if (implementation.webView != null)
			implementation.webView.send("connection_list", com.galvera.Galvera.Utils.json(result != null ? Map.of("connections", result) : Map.of("error", "could not load connections")));
	}
}
