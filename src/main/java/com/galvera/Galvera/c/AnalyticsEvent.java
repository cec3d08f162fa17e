/*
 * Wraps one event's JSON so it can be batched into an analytics request.
 */
package com.galvera.Galvera.c;

import org.json.JSONObject;

public class AnalyticsEvent {
	public JSONObject json;

	public AnalyticsEvent(JSONObject o) { json = o; }
}
