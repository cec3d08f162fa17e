/*
 * Login state of one user: the token, the user resource and a cached connections value. toJson
 * needs a non-null token and user JSON, because Map.of rejects nulls.
 */
package com.galvera.Galvera.a;

import com.galvera.Galvera.c.Resource;

import java.util.Map;

import org.json.JSONObject;

public class Credentials {
	public Resource user;
	public String token;
	public Object connections;

	public JSONObject toJson() { return com.galvera.Galvera.Utils.json(Map.of("access_token", token, "user", user.json())); }
}
