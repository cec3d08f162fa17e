/*
 * Web view for the web app that talks to the page in both directions: the page calls the
 * GalveraWebAppBridge exposed as "galvera", and send answers by running galveraReceive in the
 * page. After each load it sends "ping", and the page's pong hides the loading spinner. It also
 * drives the title bar and side menu that GalveraSocialActivity builds.
 */
package com.galvera.Galvera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.Galvera.communication.GalveraWebAppBridge;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebAppView extends GalveraWebView {
	GalveraWebAppBridge bridge;
	Handler handler = new Handler(Looper.getMainLooper());
	TextView topBar;
	LinearLayout sideMenu;
	View loading;
	boolean menuSwipeDisabled;
	float downX;

	public WebAppView(Context context, TextView topBar, LinearLayout sideMenu, View loading) {
		super(context);
		this.topBar = topBar;
		this.sideMenu = sideMenu;
		this.loading = loading;
		addJavascriptInterface(bridge = new GalveraWebAppBridge(this), "galvera");
	}

	void onPageLoaded() {
		super.onPageLoaded();
		send("ping", new JSONObject());
	}

	/**
	 * Posted to the main looper, so callers on any thread can use it; for example, send("ping",
	 * {}) loads javascript:galveraReceive("ping", {}).
	 */
	public void send(String event, JSONObject data) { handler.post(() -> loadUrl("javascript:galveraReceive(" + JSONObject.quote(event) + ", " + data + ")")); }

	public void pong() { handler.post(() -> loading.setVisibility(GONE)); }

	public void toggleSidemenu() { handler.post(() -> sideMenu.setVisibility(sideMenu.getVisibility() == VISIBLE ? GONE : VISIBLE)); }

	public void setFullscreen(boolean fullscreen) { handler.post(() -> topBar.setVisibility(fullscreen ? GONE : VISIBLE)); }

	public void setDisableMenuSwipe(boolean disabled) { menuSwipeDisabled = disabled; }

	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		else if (ev.getAction() == MotionEvent.ACTION_UP && !menuSwipeDisabled && ev.getX() - downX > 100)
			sideMenu.setVisibility(VISIBLE);
		return super.onTouchEvent(ev);
	}

	public void setTopBar(com.galvera.Galvera.c.TopBar topBar) { this.topBar.setText(topBar.title); }

	public void setSidemenu(ArrayList items) {
		sideMenu.removeAllViews();
		for (Object entry : items) {
			com.galvera.Galvera.c.MenuItem item = (com.galvera.Galvera.c.MenuItem) entry;
			TextView label = new TextView(getContext());
			label.setText(item.title);
			label.setOnClickListener(v -> {
				sideMenu.setVisibility(GONE);
				// Menu paths are relative to the base URL.
				loadUrl(SocialScreen.url(item.path));
			});
			sideMenu.addView(label);
		}
	}

	public void destroy() {
		bridge.destroy();
		super.destroy();
	}
}
