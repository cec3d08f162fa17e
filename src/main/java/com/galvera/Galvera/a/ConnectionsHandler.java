/*
 * Response handler that stores the server's "connections" value on the given Credentials and
 * passes it to the callback; on failure the callback gets null and the credentials stay unchanged.
 */
package com.galvera.Galvera.a;

import com.galvera.Galvera.communication.b.Callback;
import com.galvera.Galvera.communication.b.ResponseHandler;

import org.json.JSONObject;

public class ConnectionsHandler implements ResponseHandler {
	Credentials credentials;
	Callback callback;

	public ConnectionsHandler(Credentials credentials, Callback cb) {
		this.credentials = credentials;
		callback = cb;
	}

	public void onSuccess(Object json) {
		// opt gives null when the key is missing, which clears the cached value.
		credentials.connections = ((JSONObject) json).opt("connections");
		callback.onResult(credentials.connections);
	}

	public void onFailure(Exception e) { callback.onResult(null); }
}
