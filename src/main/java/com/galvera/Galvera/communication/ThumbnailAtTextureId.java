/*
 * Runnable that reports a thumbnail's texture id and size to the native side as
 * THUMBNAIL_READY_AT_TEXTUREID.
 */
package com.galvera.Galvera.communication;

public class ThumbnailAtTextureId implements Runnable {
	int textureId, size;

	public ThumbnailAtTextureId(int textureId, int size) {
		this.textureId = textureId;
		this.size = size;
	}

	public void run() { Host.send(GameEvent.THUMBNAIL_READY_AT_TEXTUREID, textureId, size); }
}
