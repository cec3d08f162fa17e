/*
 * Returns the text entered in the input activity to the page through its textinput_cb_<id>
 * function, falling back to the original value when the user didn't confirm.
 */
package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class TextInputCallback implements ActivityResultCallback {
	GalveraWebViewInputExtensions extensions;
	String value, id;

	public TextInputCallback(GalveraWebViewInputExtensions extensions, String value, String id) {
		this.extensions = extensions;
		this.value = value;
		this.id = id;
	}

	public void onActivityResult(int resultCode, Intent data, Bundle extras) {
		String text = resultCode == Activity.RESULT_OK ? extras.getString("text") : value;
		// JSONObject.quote turns the text into a valid string literal. With id 7 and text hi, a
		// confirmed result calls textinput_cb_7("hi", -1), since RESULT_OK is -1.
		extensions.webView.evaluateJavascript("textinput_cb_" + id + "(" + JSONObject.quote(text) + ", " + resultCode + ")", null);
	}
}
