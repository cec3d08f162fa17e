/*
 * Forwards only an activity's result code, such as -1 for RESULT_OK, to a Callback; the intent and
 * extras are dropped.
 */
package com.galvera.Galvera.communication.d;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.ActivityResultCallback;
import com.galvera.Galvera.communication.b.Callback;

public class MailCallback implements ActivityResultCallback {
	Callback callback;

	public MailCallback(Callback cb) { callback = cb; }

	public void onActivityResult(int resultCode, Intent data, Bundle extras) { callback.onResult(resultCode); }
}
