package com.galvera.Galvera.c;

import org.json.JSONObject;

public class r {
	public String a;

	public r(JSONObject o) { a = o.optString("title", null); }
}
