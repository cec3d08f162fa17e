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

public class v implements Runnable {
	com.galvera.Galvera.c.StorePanel a;

	public v(com.galvera.Galvera.c.StorePanel data) { a = data; }

	public void run() {
		Activity c = com.galvera.Galvera.communication.Host.activity();
		Dialog d = new Dialog(c);
		LinearLayout l = new LinearLayout(c);
		TextView t = new TextView(c);
		t.setText(a.offer.title);
		t.setTextSize(a.textSize);
		t.setOnClickListener(x -> g.a(new Intent(Intent.ACTION_VIEW, Uri.parse(a.offer.path))));
		Button b = new Button(c);
		b.setText(a.button.title);
		b.setOnClickListener(x -> g.a(new Intent(Intent.ACTION_VIEW, Uri.parse(a.button.path))));
		l.addView(t);
		l.addView(b);
		d.setContentView(l);
		WindowManager.LayoutParams p = d.getWindow().getAttributes();
		p.gravity = Gravity.TOP | Gravity.LEFT;
		p.x = a.x;
		p.y = a.y;
		p.width = a.width;
		p.height = a.height;
		d.getWindow().setAttributes(p);
		d.show();
	}
}
