/*
 * Generic one-shot result sink; the result's type depends on the caller.
 */
package com.galvera.Galvera.communication.b;

public interface Callback {
	void onResult(Object result);
}
