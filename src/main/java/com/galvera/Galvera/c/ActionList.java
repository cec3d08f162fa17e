/*
 * Parses an action-list JSON: the title may be null, the id defaults to -1, and buttons stays null
 * when the array is missing.
 */
package com.galvera.Galvera.c;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionList {
	public String title;
	public int id;
	public String[] buttons;

	public ActionList(JSONObject json) {
		title = json.optString("title", null);
		id = json.optInt("id", -1);
		JSONArray labels = json.optJSONArray("buttons");
		if (labels != null) {
			buttons = new String[labels.length()];
			for (int i = 0; i < buttons.length; i++)
				buttons[i] = labels.optString(i);
		}
	}
}
