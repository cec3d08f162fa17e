package com.galvera.Galvera.communication;

public class ak implements Runnable {
	GalveraWebAppEventImplementation a;

	public ak(GalveraWebAppEventImplementation x) { a = x; }

	public void run() {
		if (a.webView != null)
			a.webView.a(a.topBarData);
	}
}
