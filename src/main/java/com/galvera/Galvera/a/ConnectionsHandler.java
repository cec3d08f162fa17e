package com.galvera.Galvera.a;

import com.galvera.Galvera.communication.b.k;
import com.galvera.Galvera.communication.b.m;

import org.json.JSONObject;

public class ConnectionsHandler implements m {
	Credentials credentials;
	k callback;

	public ConnectionsHandler(Credentials credentials, k cb) {
		this.credentials = credentials;
		callback = cb;
	}

	public void a(Object json) {
		credentials.connections = ((JSONObject) json).opt("connections");
		callback.a(credentials.connections);
	}

	public void b(Exception e) { callback.a(null); }
}
