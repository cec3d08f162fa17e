/*
 * Success and failure callbacks that Api.request always invokes on the main thread.
 */
package com.galvera.Galvera.communication.b;

public interface ResponseHandler {
	void onSuccess(Object json);

	void onFailure(Exception e);
}
