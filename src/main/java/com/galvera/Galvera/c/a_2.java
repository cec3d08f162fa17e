package com.galvera.Galvera.c;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {
	public String a;
	public int b;
	public String[] d;

	public a_2(JSONObject o) {
		a = o.optString("title", null);
		b = o.optInt("id", -1);
		JSONArray j = o.optJSONArray("buttons");
		if (j != null) {
			d = new String[j.length()];
			for (int i = 0; i < d.length; i++)
				d[i] = j.optString(i);
		}
	}
}
