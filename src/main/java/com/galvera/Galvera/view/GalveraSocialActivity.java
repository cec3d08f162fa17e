/*
 * Full-screen host for three kinds of content, chosen from the starting intent: the web app when
 * "path" is set, a video player when "video" is true, or else a plain browser at "url". While on
 * screen it registers itself as the Host activity, so other code that opens screens or dialogs
 * uses it. When destroyed it hands that role back to the activity it replaced.
 */
package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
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
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (intent.hasExtra("path")) {
			FrameLayout frame = new FrameLayout(this);
			TextView title = new TextView(this);
			LinearLayout sideMenu = new LinearLayout(this);
			sideMenu.setOrientation(LinearLayout.VERTICAL);
			sideMenu.setVisibility(LinearLayout.GONE);
			ProgressBar loading = new ProgressBar(this);
			webView = new WebAppView(this, title, sideMenu, loading);
			layout.addView(title);
			// Height 0 with weight 1 makes the web view fill whatever space the title leaves.
			layout.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			frame.addView(layout);
			// Added after the column, so the side menu and the centred spinner are drawn above the
			// web view.
			frame.addView(sideMenu, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			frame.addView(loading, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			webView.loadUrl(SocialScreen.url(intent.getStringExtra("path")));
			setContentView(frame);
		} else if (intent.getBooleanExtra("video", false)) {
			VideoView video = new VideoView(this);
			video.setVideoURI(Uri.parse(url));
			video.start();
			setContentView(video);
		} else {
			// The close button is shown unless "toolbar" is explicitly false.
			if (intent.getBooleanExtra("toolbar", true)) {
				Button close = new Button(this);
				close.setText(intent.getStringExtra("close"));
				close.setOnClickListener(x -> finish());
				layout.addView(close);
			}
			WebView browser = new WebView(this);
			browser.getSettings().setJavaScriptEnabled(true);
			browser.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// In modal mode, navigating to any URL under the base URL closes the screen;
					// returning false still lets the WebView load that URL.
					if (intent.getBooleanExtra("modal", false) && url.startsWith(SocialScreen.url("")))
						finish();
					return false;
				}
			});
			layout.addView(browser, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			browser.loadUrl(url);
			setContentView(layout);
		}
	}

	protected void onResume() {
		super.onResume();
		Host.setActivity(this);
	}

	protected void onDestroy() {
		if (webView != null)
			webView.destroy();
		// Restores the earlier activity only if no other activity has taken the Host role since.
		if (Host.activity() == this)
			Host.setActivity(previous);
		super.onDestroy();
	}
}
