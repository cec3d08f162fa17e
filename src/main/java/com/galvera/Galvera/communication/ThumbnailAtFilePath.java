/*
 * Runnable that reports a thumbnail file path to the native side as THUMBNAIL_READY_AT_FILE_PATH.
 */
package com.galvera.Galvera.communication;

public class ThumbnailAtFilePath implements Runnable {
	String path;

	public ThumbnailAtFilePath(String path) { this.path = path; }

	public void run() { Host.send(GameEvent.THUMBNAIL_READY_AT_FILE_PATH, path); }
}
