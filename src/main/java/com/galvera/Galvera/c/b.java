package com.galvera.Galvera.c;

import org.json.JSONObject;

public class b {
	public JSONObject a;

	public b(JSONObject o) { a = o; }
}
