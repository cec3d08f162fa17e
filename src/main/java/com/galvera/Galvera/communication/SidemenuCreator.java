package com.galvera.Galvera.communication;

public class SidemenuCreator implements Runnable {
	GalveraWebAppEventImplementation implementation;

	public SidemenuCreator(GalveraWebAppEventImplementation x) { implementation = x; }

	public void run() {
		if (implementation.webView != null)
			implementation.webView.setSidemenu(implementation.sidemenuItems);
	}
}
