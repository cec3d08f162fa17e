/*
 * Appends raw frame bytes and 12-byte frame markers to one file, reopening it in append mode, and
 * creating it if absent, for each write.
 */
package com.galvera.Galvera.encoding;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FrameWriter {
	String path;
	/**
	 * A 4 MiB direct buffer (4 << 20 = 4194304 bytes), returned by nextFrame to receive the next
	 * frame's bytes.
	 */
	ByteBuffer frame = ByteBuffer.allocateDirect(4 << 20);

	public FrameWriter(String path) { this.path = path; }

	public ByteBuffer nextFrame(int bytesWritten) {
		byte[] data = new byte[bytesWritten];
		frame.clear();
		frame.get(data);
		write(data);
		frame.clear();
		return frame;
	}

	/**
	 * The 12 bytes are the 4-byte id, then the 8-byte pts, big-endian as ByteBuffer defaults.
	 */
	public void markFrame(int id, long pts, int wait) { write(ByteBuffer.allocate(Integer.BYTES + Long.BYTES).putInt(id).putLong(pts).array()); }

	void write(byte[] data) {
		try {
			Files.write(Paths.get(path), data, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (Exception e) {}
	}
}
