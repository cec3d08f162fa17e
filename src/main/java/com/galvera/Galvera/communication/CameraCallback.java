/*
 * Handles the camera activity's result. On RESULT_OK it loads the file named photoName from the
 * cache folder through Photos.load, scaled and encoded per options, and passes the Base64 JPEG to
 * the callback. Otherwise, or when loading fails, the callback receives null.
 */
package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvera.Galvera.communication.b.Callback;

import java.io.File;

public class CameraCallback implements ActivityResultCallback {
	String photoName;
	com.galvera.Galvera.c.ImageOptions options;
	Callback callback;

	public CameraCallback(String photoName, com.galvera.Galvera.c.ImageOptions options, Callback cb) {
		this.photoName = photoName;
		this.options = options;
		callback = cb;
	}

	public void onActivityResult(int resultCode, Intent data, Bundle extras) {
		callback.onResult(resultCode == Activity.RESULT_OK ? Photos.load(Uri.fromFile(new File(com.galvera.Galvera.c.FileUtils.folder(), photoName)), options) : null);
	}
}
