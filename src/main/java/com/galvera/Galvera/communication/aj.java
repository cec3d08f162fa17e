package com.galvera.Galvera.communication;

public class aj implements Runnable {
	GalveraWebAppEventImplementation a;

	public aj(GalveraWebAppEventImplementation x) { a = x; }

	public void run() {
		if (a.webView != null)
			a.webView.a(a.sidemenuItems);
	}
}
