/*
 * Callback for a changed key and its new value.
 */
package com.galvera.Galvera.communication;

public interface KeyChangeListener {
	void onKeyChanged(String key, Object data);
}
