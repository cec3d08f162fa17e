/*
 * Trampoline activity: starts the intent passed in "intent" for a result, reports that result to
 * the ResultReceiver in "receiver", then closes.
 */
package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class GalveraResultActivity extends Activity {
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		startActivityForResult(getIntent().getParcelableExtra("intent"), 1);
	}

	protected void onActivityResult(int request, int code, Intent data) {
		// With no intent or no extras the receiver gets an empty bundle; any data URI is added
		// under "uri".
		Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
		if (data != null && data.getData() != null)
			extras.putString("uri", data.getData().toString());
		((ResultReceiver) getIntent().getParcelableExtra("receiver")).send(code, extras);
		finish();
	}
}
