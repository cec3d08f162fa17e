/*
 * WebView with JavaScript enabled that exposes GalveraWebViewInputExtensions to pages as
 * "galverainput". It injects the date picker and text input scripts after every finished page
 * load, so both are present again after each navigation.
 */
package com.galvera.Galvera.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvera.Galvera.R;
import com.galvera.Galvera.communication.GalveraWebViewInputExtensions;

public class GalveraWebView extends WebView {
	public GalveraWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new GalveraWebViewInputExtensions(this), "galverainput");
		setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView v, String url) { onPageLoaded(); }
		});
	}

	/**
	 * Overridden by WebAppView, which calls this first.
	 */
	void onPageLoaded() {
		evaluateJavascript(GalveraWebViewInputExtensions.DATE_PICKER_JS_SNIPPET, null);
		evaluateJavascript(GalveraWebViewInputExtensions.textInputJsSnippet(getContext().getString(R.string.galvera_done_text)), null);
	}
}
