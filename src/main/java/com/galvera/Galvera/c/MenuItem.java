/*
 * Menu entry parsed from JSON, taking "title" or else "label", and "path" or else "url"; isValid
 * rejects entries where either lookup found nothing.
 */
package com.galvera.Galvera.c;

import org.json.JSONObject;

public class MenuItem {
	public String title, path;

	public MenuItem(JSONObject json) {
		title = json.optString("title", json.optString("label", null));
		path = json.optString("path", json.optString("url", null));
	}

	public boolean isValid() { return title != null && path != null; }
}
