package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class au implements av {
	GalveraWebViewInputExtensions a;
	String b, c;

	public au(GalveraWebViewInputExtensions ext, String value, String id) {
		a = ext;
		b = value;
		c = id;
	}

	public void a(int resultCode, Intent data, Bundle extras) {
		String s = resultCode == Activity.RESULT_OK ? extras.getString("text") : b;
		a.webView.evaluateJavascript("textinput_cb_" + c + "(" + JSONObject.quote(s) + ", " + resultCode + ")", null);
	}
}
