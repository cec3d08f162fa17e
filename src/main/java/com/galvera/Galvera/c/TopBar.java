package com.galvera.Galvera.c;

import org.json.JSONObject;

public class TopBar {
	public String title;

	public TopBar(JSONObject o) { title = o.optString("title", null); }
}
