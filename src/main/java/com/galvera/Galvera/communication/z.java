package com.galvera.Galvera.communication;

import android.app.AlertDialog;

import java.util.Map;

public class z implements Runnable {
	GalveraWebAppEventImplementation a;

	public z(GalveraWebAppEventImplementation x) { a = x; }

	public void run() {
		com.galvera.Galvera.c.a_2 l = a.actionListData;
		new AlertDialog.Builder(a.webView.getContext()).setTitle(l.a).setItems(l.d, (d, i) -> {
			if (a.webView != null)
				a.webView.a("show_action_list:" + l.b, com.galvera.Galvera.t.a(Map.of("index", i)));
		}).show();
	}
}
