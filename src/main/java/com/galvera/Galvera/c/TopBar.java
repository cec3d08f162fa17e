/*
 * Top bar settings parsed from JSON; the title is null when absent.
 */
package com.galvera.Galvera.c;

import org.json.JSONObject;

public class TopBar {
	public String title;

	public TopBar(JSONObject json) { title = json.optString("title", null); }
}
