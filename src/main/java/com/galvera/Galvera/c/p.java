package com.galvera.Galvera.c;

import org.json.JSONObject;

public class p {
	public String a, c;

	public p(JSONObject o) {
		a = o.optString("title", o.optString("label", null));
		c = o.optString("path", o.optString("url", null));
	}

	public boolean b() { return a != null && c != null; }
}
