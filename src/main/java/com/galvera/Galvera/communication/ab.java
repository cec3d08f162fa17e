package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import java.util.Map;

public class ab implements k {
	GalveraWebAppEventImplementation a;

	public ab(GalveraWebAppEventImplementation x) { a = x; }

	public void a(Object result) {
		if (a.webView != null)
			a.webView.a("connection_list", com.galvera.Galvera.Utils.json(result != null ? Map.of("connections", result) : Map.of("error", "could not load connections")));
	}
}
