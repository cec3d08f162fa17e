package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvera.Galvera.communication.Host;

public class GalveraSocialActivity extends Activity {
	public WebAppView webView;
	Activity previous;

	protected void onCreate(Bundle state) {
		super.onCreate(state);
		previous = Host.activity();
		Host.setActivity(this);
		Intent i = getIntent();
		String u = i.getStringExtra("url");
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		if (i.hasExtra("path")) {
			FrameLayout f = new FrameLayout(this);
			TextView t = new TextView(this);
			LinearLayout s = new LinearLayout(this);
			s.setOrientation(LinearLayout.VERTICAL);
			s.setVisibility(LinearLayout.GONE);
			ProgressBar p = new ProgressBar(this);
			webView = new WebAppView(this, t, s, p);
			l.addView(t);
			l.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1));
			f.addView(l);
			f.addView(s, new FrameLayout.LayoutParams(-2, -1));
			f.addView(p, new FrameLayout.LayoutParams(-2, -2, 17));
			webView.loadUrl(SocialScreen.url(i.getStringExtra("path")));
			setContentView(f);
		} else if (i.getBooleanExtra("video", false)) {
			VideoView v = new VideoView(this);
			v.setVideoURI(Uri.parse(u));
			v.start();
			setContentView(v);
		} else {
			if (i.getBooleanExtra("toolbar", true)) {
				Button c = new Button(this);
				c.setText(i.getStringExtra("close"));
				c.setOnClickListener(x -> finish());
				l.addView(c);
			}
			WebView w = new WebView(this);
			w.getSettings().setJavaScriptEnabled(true);
			w.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView v, String url) {
					if (i.getBooleanExtra("modal", false) && url.startsWith(SocialScreen.url("")))
						finish();
					return false;
				}
			});
			l.addView(w, new LinearLayout.LayoutParams(-1, 0, 1));
			w.loadUrl(u);
			setContentView(l);
		}
	}

	protected void onResume() {
		super.onResume();
		Host.setActivity(this);
	}

	protected void onDestroy() {
		if (webView != null)
			webView.destroy();
		if (Host.activity() == this)
			Host.setActivity(previous);
		super.onDestroy();
	}
}
