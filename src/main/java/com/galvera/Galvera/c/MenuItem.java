package com.galvera.Galvera.c;

import org.json.JSONObject;

public class MenuItem {
	public String title, path;

	public MenuItem(JSONObject o) {
		title = o.optString("title", o.optString("label", null));
		path = o.optString("path", o.optString("url", null));
	}

	public boolean isValid() { return title != null && path != null; }
}
