package com.galvera.Galvera.c;

import org.json.JSONObject;

public class StorePanel {
	public int x, y, width, height, textSize;
	public MenuItem offer, button;

	public StorePanel(JSONObject o) {
		x = o.optInt("x", -1);
		y = o.optInt("y", -1);
		width = o.optInt("width", -1);
		height = o.optInt("height", -1);
		textSize = o.optInt("text_size", -1);
		if (o.has("offer"))
			offer = new MenuItem(o.optJSONObject("offer"));
		if (o.has("button"))
			button = new MenuItem(o.optJSONObject("button"));
	}
}
