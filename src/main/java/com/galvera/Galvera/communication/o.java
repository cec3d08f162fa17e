package com.galvera.Galvera.communication;

public class o implements Runnable {
	int a, b;

	public o(int textureId, int size) {
		a = textureId;
		b = size;
	}

	public void run() { g.a(j.THUMBNAIL_READY_AT_TEXTUREID, a, b); }
}
