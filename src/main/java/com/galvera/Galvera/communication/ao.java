package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import java.util.Map;

public class ao implements k {
	GalveraWebAppEventImplementation a;

	public ao(GalveraWebAppEventImplementation x) { a = x; }

	public void a(Object result) {
		if (a.webView != null)
			a.webView.a("send_mail", com.galvera.Galvera.Utils.json(Map.of("result", result)));
	}
}
