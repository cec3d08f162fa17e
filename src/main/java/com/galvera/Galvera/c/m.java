package com.galvera.Galvera.c;

import org.json.JSONObject;

public class m {
	public int a, b, c, d, h;
	public p l, m;

	public m(JSONObject o) {
		a = o.optInt("x", -1);
		b = o.optInt("y", -1);
		c = o.optInt("width", -1);
		d = o.optInt("height", -1);
		h = o.optInt("text_size", -1);
		if (o.has("offer"))
			l = new p(o.optJSONObject("offer"));
		if (o.has("button"))
			m = new p(o.optJSONObject("button"));
	}
}
