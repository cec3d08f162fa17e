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

public class ba extends GalveraWebView {
	GalveraWebAppBridge d;
	Handler e = new Handler(Looper.getMainLooper());
	TextView f;
	LinearLayout g;
	View h;
	boolean i;
	float k;

	public ba(Context context, TextView topBar, LinearLayout sideMenu, View loading) {
		super(context);
		f = topBar;
		g = sideMenu;
		h = loading;
		addJavascriptInterface(d = new GalveraWebAppBridge(this), "galvera");
	}

	void b() {
		super.b();
		a("ping", new JSONObject());
	}

	public void a(String event, JSONObject data) { e.post(() -> loadUrl("javascript:galveraReceive(" + JSONObject.quote(event) + ", " + data + ")")); }

	public void a() { e.post(() -> h.setVisibility(GONE)); }

	public void c() { e.post(() -> g.setVisibility(g.getVisibility() == VISIBLE ? GONE : VISIBLE)); }

	public void setFullscreen(boolean fullscreen) { e.post(() -> f.setVisibility(fullscreen ? GONE : VISIBLE)); }

	public void setDisableMenuSwipe(boolean disabled) { i = disabled; }

	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			k = ev.getX();
		else if (ev.getAction() == MotionEvent.ACTION_UP && !i && ev.getX() - k > 100)
			g.setVisibility(VISIBLE);
		return super.onTouchEvent(ev);
	}

	public void a(com.galvera.Galvera.c.TopBar topBar) { f.setText(topBar.title); }

	public void a(ArrayList items) {
		g.removeAllViews();
		for (Object o : items) {
			com.galvera.Galvera.c.MenuItem x = (com.galvera.Galvera.c.MenuItem) o;
			TextView t = new TextView(getContext());
			t.setText(x.title);
			t.setOnClickListener(v -> {
				g.setVisibility(GONE);
				loadUrl(m.c(x.path));
			});
			g.addView(t);
		}
	}

	public void destroy() {
		d.destroy();
		super.destroy();
	}
}
