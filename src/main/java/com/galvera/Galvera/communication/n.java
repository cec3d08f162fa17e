package com.galvera.Galvera.communication;

public class n implements Runnable {
	String a;

	public n(String path) { a = path; }

	public void run() { g.a(j.THUMBNAIL_READY_AT_FILE_PATH, a); }
}
