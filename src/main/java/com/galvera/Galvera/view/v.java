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
	com.galvera.Galvera.c.m a;

	public v(com.galvera.Galvera.c.m data) { a = data; }

	public void run() {
		Activity c = com.galvera.Galvera.communication.g.b();
		Dialog d = new Dialog(c);
		LinearLayout l = new LinearLayout(c);
		TextView t = new TextView(c);
		t.setText(a.l.a);
		t.setTextSize(a.h);
		t.setOnClickListener(x -> g.a(new Intent(Intent.ACTION_VIEW, Uri.parse(a.l.c))));
		Button b = new Button(c);
		b.setText(a.m.a);
		b.setOnClickListener(x -> g.a(new Intent(Intent.ACTION_VIEW, Uri.parse(a.m.c))));
		l.addView(t);
		l.addView(b);
		d.setContentView(l);
		WindowManager.LayoutParams p = d.getWindow().getAttributes();
		p.gravity = Gravity.TOP | Gravity.LEFT;
		p.x = a.a;
		p.y = a.b;
		p.width = a.c;
		p.height = a.d;
		d.getWindow().setAttributes(p);
		d.show();
	}
}
