/*
 * Callback for request failures broadcast by the account store.
 */
package com.galvera.Galvera.a;

public interface ErrorListener {
	boolean onError(Exception e);
}
