/*
 * Handler for a finished activity's result code, intent and extras.
 */
package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityResultCallback {
	void onActivityResult(int resultCode, Intent data, Bundle extras);
}
