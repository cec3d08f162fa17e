/*
 * Adapts a ResultReceiver to an ActivityResultCallback. Each result code and Bundle is forwarded
 * with null as the middle argument, or skipped when no callback was given, and then the base-class
 * handling runs.
 */
package com.galvera.Galvera.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class GalveraResultReceiver extends ResultReceiver {
	private ActivityResultCallback callback = null;
	
	public GalveraResultReceiver(Handler handler, ActivityResultCallback galveraCallback) {
		super(handler);
		
		callback = galveraCallback;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if(callback != null)
			callback.onActivityResult(resultCode, null, resultData);
		
		super.onReceiveResult(resultCode, resultData);
	}

}
