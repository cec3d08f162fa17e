package com.galvera.Galvera.c;

import org.json.JSONObject;

public class u {
	JSONObject a;

	public u(JSONObject o) { a = o; }

	public JSONObject a() { return a; }
}
