/*
 * Sends the mail result to the web view as send_mail with the body {"result": result}, but only
 * while a web view exists.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;

import java.util.Map;

public class SendMailCallback implements Callback {
	GalveraWebAppEventImplementation implementation;

	public SendMailCallback(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void onResult(Object result) {
		if (implementation.webView != null)
			implementation.webView.send("send_mail", com.galvera.Galvera.Utils.json(Map.of("result", result)));
	}
}
