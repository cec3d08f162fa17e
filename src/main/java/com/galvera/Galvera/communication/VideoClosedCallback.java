/*
 * Sends video_closed with an empty object when the video activity returns.
 */
package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class VideoClosedCallback extends BrowserClosedCallback {
	public VideoClosedCallback(GalveraWebAppEventImplementation implementation) {
		super(implementation, new JSONObject());
		event = "video_closed";
	}
}
