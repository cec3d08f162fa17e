package com.galvera.Galvera.view;

import android.content.Intent;

import com.galvera.Galvera.R;
import com.galvera.Galvera.communication.ActivityResultCallback;

import org.json.JSONObject;

public class m {
	static String c(String path) { return com.galvera.Galvera.e.Settings.get("kGalveraBaseURLKey") + path; }

	static Intent d() { return new Intent(com.galvera.Galvera.communication.Host.activity(), GalveraSocialActivity.class); }

	public static void b(String path, q style, ActivityResultCallback cb) {
		if (style != q.NEW_ACTIVITY && g.a())
			((GalveraSocialActivity) com.galvera.Galvera.communication.Host.activity()).a.loadUrl(c(path));
		else
			g.a(d().putExtra("path", path), cb);
	}

	public static void a(String url, int id, String closeLabel, q style, boolean toolbar, boolean modal, ActivityResultCallback cb) {
		g.a(d().putExtra("url", url).putExtra("id", id).putExtra("close", closeLabel).putExtra("toolbar", toolbar).putExtra("modal", modal), cb);
	}

	public static void a(String url, q style, boolean toolbar, boolean modal, ActivityResultCallback cb) {
		a(url, -1, com.galvera.Galvera.communication.Host.activity().getString(R.string.galvera_cancel_text), style, toolbar, modal, cb);
	}

	public static void a(String sessionId, q style, ActivityResultCallback cb) { b("/editor/" + sessionId, style, cb); }

	public static void a(JSONObject video, q style, ActivityResultCallback cb) { g.a(d().putExtra("url", video.optString("url")).putExtra("video", true), cb); }
}
