package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class ae extends al {
	public ae(GalveraWebAppEventImplementation x) {
		super(x, new JSONObject());
		c = "galvera_closed";
	}
}
