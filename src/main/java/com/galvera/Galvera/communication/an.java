package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.k;

import java.util.Map;

public class an implements k {
	GalveraWebAppEventImplementation a;
	String b = "take_photo";

	public an(GalveraWebAppEventImplementation x) { a = x; }

	public void a(Object result) {
		if (a.webView != null)
			a.webView.a(b, com.galvera.Galvera.Utils.json(result != null ? Map.of("image", result) : Map.of("error", "no image")));
	}
}
