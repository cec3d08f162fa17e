package com.galvera.Galvera.c;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionList {
	public String title;
	public int id;
	public String[] buttons;

	public ActionList(JSONObject o) {
		title = o.optString("title", null);
		id = o.optInt("id", -1);
		JSONArray j = o.optJSONArray("buttons");
		if (j != null) {
			buttons = new String[j.length()];
			for (int i = 0; i < buttons.length; i++)
				buttons[i] = j.optString(i);
		}
	}
}
