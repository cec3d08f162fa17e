/*
 * Batches events into one body, {"events": [...]}, and posts it to the given path. No handler is
 * passed, so the response is never examined.
 */
package com.galvera.Galvera.communication;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

public class Analytics {
	public static void send(String path, ArrayList events) {
		JSONArray json = new JSONArray();
		// Every element must be an AnalyticsEvent, or the cast throws.
		for (Object x : events)
			json.put(((com.galvera.Galvera.c.AnalyticsEvent) x).json);
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, path,
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("events", json)).toString(), "UTF-8"), null);
	}
}
