/*
 * Captures a call to a named native static void method, with its arguments and log flag, and makes
 * that call when run.
 */
package com.galvera.Galvera.communication;

public class VoidMethodCall implements Runnable {
	String method;
	Object[] args;
	boolean log;

	public VoidMethodCall(String method, Object[] args, boolean log) {
		this.method = method;
		this.args = args;
		this.log = log;
	}

	public void run() { GalveraNativeBridge.callStaticVoidMethod(log, false, method, args); }
}
