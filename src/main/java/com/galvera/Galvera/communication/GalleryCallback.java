/*
 * Handles the gallery picker's result. On RESULT_OK with a "uri" extra, the image at that URI is
 * scaled and Base64-encoded through Photos.load; any other outcome gives the callback null.
 */
package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvera.Galvera.communication.b.Callback;

public class GalleryCallback implements ActivityResultCallback {
	com.galvera.Galvera.c.ImageOptions options;
	Callback callback;

	public GalleryCallback(com.galvera.Galvera.c.ImageOptions options, Callback cb) {
		this.options = options;
		callback = cb;
	}

	public void onActivityResult(int resultCode, Intent data, Bundle extras) {
		// The result code is checked first, so extras are read only on RESULT_OK.
		callback.onResult(resultCode == Activity.RESULT_OK && extras.containsKey("uri") ? Photos.load(Uri.parse(extras.getString("uri")), options) : null);
	}
}
