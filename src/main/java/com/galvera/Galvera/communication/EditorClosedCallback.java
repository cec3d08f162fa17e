/*
 * Sends editor_closed with an empty object when the editor activity returns.
 */
package com.galvera.Galvera.communication;

import org.json.JSONObject;

public class EditorClosedCallback extends BrowserClosedCallback {
	public EditorClosedCallback(GalveraWebAppEventImplementation implementation) {
		super(implementation, new JSONObject());
		event = "editor_closed";
	}
}
