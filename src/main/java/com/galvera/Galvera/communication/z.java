package com.galvera.Galvera.communication;

import android.app.AlertDialog;

import java.util.Map;

public class z implements Runnable {
	GalveraWebAppEventImplementation a;

	public z(GalveraWebAppEventImplementation x) { a = x; }

	public void run() {
		com.galvera.Galvera.c.ActionList l = a.actionListData;
		new AlertDialog.Builder(a.webView.getContext()).setTitle(l.title).setItems(l.buttons, (d, i) -> {
			if (a.webView != null)
				a.webView.a("show_action_list:" + l.id, com.galvera.Galvera.Utils.json(Map.of("index", i)));
		}).show();
	}
}
