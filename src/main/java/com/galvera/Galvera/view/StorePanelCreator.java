/*
 * Shows a dialog with an offer text and a button, each opening its own path with ACTION_VIEW. The
 * dialog appears on the activity that Host reports as current when run executes.
 */
package com.galvera.Galvera.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StorePanelCreator implements Runnable {
	com.galvera.Galvera.c.StorePanel data;

	public StorePanelCreator(com.galvera.Galvera.c.StorePanel data) { this.data = data; }

	public void run() {
		Activity activity = com.galvera.Galvera.communication.Host.activity();
		Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		TextView offer = new TextView(activity);
		offer.setText(data.offer.title);
		// setTextSize takes the value in scaled pixels.
		offer.setTextSize(data.textSize);
		offer.setOnClickListener(x -> Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(data.offer.path))));
		Button button = new Button(activity);
		button.setText(data.button.title);
		button.setOnClickListener(x -> Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(data.button.path))));
		layout.addView(offer);
		layout.addView(button);
		dialog.setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Gravity TOP|LEFT makes x and y offsets from the top-left corner instead of the centre;
		// width and height are applied as given.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = data.x;
		params.y = data.y;
		params.width = data.width;
		params.height = data.height;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}
}
