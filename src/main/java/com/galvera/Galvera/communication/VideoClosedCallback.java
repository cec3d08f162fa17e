package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class VideoClosedCallback extends BrowserClosedCallback {
	public VideoClosedCallback(GalveraWebAppEventImplementation x) {
		super(x, new JSONObject());
		event = "video_closed";
	}
}
