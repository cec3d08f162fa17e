package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class af extends al {
	public af(GalveraWebAppEventImplementation x) {
		super(x, new JSONObject());
		c = "editor_closed";
	}
}
