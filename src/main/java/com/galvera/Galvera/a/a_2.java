package com.galvera.Galvera.a;

import com.galvera.Galvera.c.u;

import java.util.Map;

import org.json.JSONObject;

public class a_2 {
	public u a;
	public String b;
	public Object c;

	public JSONObject a() { return com.galvera.Galvera.t.a(Map.of("access_token", b, "user", a.a())); }
}
