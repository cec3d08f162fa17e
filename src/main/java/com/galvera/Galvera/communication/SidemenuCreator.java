/*
 * Runnable that applies the side menu items to the web view, reading them when it runs and doing
 * nothing when no web view exists.
 */
package com.galvera.Galvera.communication;

public class SidemenuCreator implements Runnable {
	GalveraWebAppEventImplementation implementation;

	public SidemenuCreator(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void run() {
		if (implementation.webView != null)
			implementation.webView.setSidemenu(implementation.sidemenuItems);
	}
}
