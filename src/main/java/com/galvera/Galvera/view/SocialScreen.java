/*
 * Opens GalveraSocialActivity for the web app, a browser page or a video, each through the result
 * trampoline, so the callback receives the activity's result. Web app URLs are the configured base
 * URL with the path appended.
 */
package com.galvera.Galvera.view;

import android.content.Intent;

import com.galvera.Galvera.R;
import com.galvera.Galvera.communication.ActivityResultCallback;

import org.json.JSONObject;

public class SocialScreen {
	static String url(String path) { return com.galvera.Galvera.e.Settings.get("kGalveraBaseURLKey") + path; }

	static Intent intent() { return new Intent(com.galvera.Galvera.communication.Host.activity(), GalveraSocialActivity.class); }

	public static void openWebApp(String path, LoadingStyle style, ActivityResultCallback cb) {
		// When the style is not NEW_ACTIVITY and a social screen is in front, the path loads into
		// its web view, no activity starts and cb is not passed on.
		if (style != LoadingStyle.NEW_ACTIVITY && Screens.isSocialScreenShown())
			((GalveraSocialActivity) com.galvera.Galvera.communication.Host.activity()).webView.loadUrl(url(path));
		else
			Screens.startForResult(intent().putExtra("path", path), cb);
	}

	public static void openBrowser(String url, int id, String closeLabel, LoadingStyle style, boolean toolbar, boolean modal, ActivityResultCallback cb) {
		Screens.startForResult(intent().putExtra("url", url).putExtra("id", id).putExtra("close", closeLabel).putExtra("toolbar", toolbar).putExtra("modal", modal), cb);
	}

	public static void openBrowser(String url, LoadingStyle style, boolean toolbar, boolean modal, ActivityResultCallback cb) {
		// The short form uses id -1 and the galvera_cancel_text string as the close label.
		openBrowser(url, -1, com.galvera.Galvera.communication.Host.activity().getString(R.string.galvera_cancel_text), style, toolbar, modal, cb);
	}

	public static void openEditor(String sessionId, LoadingStyle style, ActivityResultCallback cb) { openWebApp("/editor/" + sessionId, style, cb); }

	/**
	 * optString gives "" when the video has no "url".
	 */
	public static void playVideo(JSONObject video, LoadingStyle style, ActivityResultCallback cb) { Screens.startForResult(intent().putExtra("url", video.optString("url")).putExtra("video", true), cb); }
}
