package com.galvera.Galvera.communication;

public class m implements Runnable {
	String a;
	Object[] b;
	boolean c;

	public m(String method, Object[] args, boolean log) {
		a = method;
		b = args;
		c = log;
	}

	public void run() { GalveraNativeBridge.callStaticVoidMethod(c, false, a, b); }
}
