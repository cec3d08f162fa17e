/*
 * Runnable that shows the pending action list as an alert dialog and reports the tapped button's
 * index back to the web view, under an event name that carries the list id.
 */
package com.galvera.Galvera.communication;

import android.app.AlertDialog;

import java.util.Map;

public class ActionListCreator implements Runnable {
	GalveraWebAppEventImplementation implementation;

	public ActionListCreator(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void run() {
		com.galvera.Galvera.c.ActionList list = implementation.actionListData;
		// actionListData is read when run executes, not when the runnable is constructed.
		new AlertDialog.Builder(implementation.webView.getContext()).setTitle(list.title).setItems(list.buttons, (dialog, index) -> {
			// The web view is checked again at tap time because it may be gone by then. For
			// example, tapping the second button of list 3 sends show_action_list:3 with index 1.
			if (implementation.webView != null)
				implementation.webView.send("show_action_list:" + list.id, com.galvera.Galvera.Utils.json(Map.of("index", index)));
		}).show();
	}
}
