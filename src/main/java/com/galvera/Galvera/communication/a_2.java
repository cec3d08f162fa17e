package com.galvera.Galvera.communication;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

public class a_2 {
	public static void a(String path, ArrayList events) {
		JSONArray j = new JSONArray();
		for (Object x : events)
			j.put(((com.galvera.Galvera.c.AnalyticsEvent) x).json);
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, path,
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("events", j)).toString(), "UTF-8"), null);
	}
}
