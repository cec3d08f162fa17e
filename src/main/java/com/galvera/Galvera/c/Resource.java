/*
 * Holds a server JSON object, such as the user, and hands back the same instance.
 */
package com.galvera.Galvera.c;

import org.json.JSONObject;

public class Resource {
	JSONObject json;

	public Resource(JSONObject o) { json = o; }

	public JSONObject json() { return json; }
}
