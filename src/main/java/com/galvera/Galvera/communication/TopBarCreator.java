/*
 * Runnable that applies the top bar data to the web view, reading it when it runs, and only if a
 * web view still exists.
 */
package com.galvera.Galvera.communication;

public class TopBarCreator implements Runnable {
	GalveraWebAppEventImplementation implementation;

	public TopBarCreator(GalveraWebAppEventImplementation implementation) { this.implementation = implementation; }

	public void run() {
		if (implementation.webView != null)
			implementation.webView.setTopBar(implementation.topBarData);
	}
}
