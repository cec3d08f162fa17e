package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class ad extends al {
	public ad(GalveraWebAppEventImplementation x) {
		super(x, new JSONObject());
		c = "video_closed";
	}
}
