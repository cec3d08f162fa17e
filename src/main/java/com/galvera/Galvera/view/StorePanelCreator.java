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
		Activity c = com.galvera.Galvera.communication.Host.activity();
		Dialog d = new Dialog(c);
		LinearLayout l = new LinearLayout(c);
		TextView t = new TextView(c);
		t.setText(data.offer.title);
		t.setTextSize(data.textSize);
		t.setOnClickListener(x -> Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(data.offer.path))));
		Button b = new Button(c);
		b.setText(data.button.title);
		b.setOnClickListener(x -> Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(data.button.path))));
		l.addView(t);
		l.addView(b);
		d.setContentView(l);
		WindowManager.LayoutParams p = d.getWindow().getAttributes();
		p.gravity = Gravity.TOP | Gravity.LEFT;
		p.x = data.x;
		p.y = data.y;
		p.width = data.width;
		p.height = data.height;
		d.getWindow().setAttributes(p);
		d.show();
	}
}
