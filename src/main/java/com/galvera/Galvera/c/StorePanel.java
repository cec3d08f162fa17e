/*
 * Layout panel parsed from JSON: each position or size field is -1 when absent, and offer and
 * button stay null unless their keys exist.
 */
package com.galvera.Galvera.c;

import org.json.JSONObject;

public class StorePanel {
	public int x, y, width, height, textSize;
	public MenuItem offer, button;

	public StorePanel(JSONObject json) {
		x = json.optInt("x", -1);
		y = json.optInt("y", -1);
		width = json.optInt("width", -1);
		height = json.optInt("height", -1);
		textSize = json.optInt("text_size", -1);
		if (json.has("offer"))
			offer = new MenuItem(json.optJSONObject("offer"));
		if (json.has("button"))
			button = new MenuItem(json.optJSONObject("button"));
	}
}
