/*
 * Single-callback listener fired when test data has finished loading.
 */
package com.galvera.Galvera.communication.a;

public interface AbTestsListener {
	void onTestsLoaded();
}
