package com.galvera.Galvera.encoding;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FrameWriter {
	String path;
	ByteBuffer frame = ByteBuffer.allocateDirect(4 << 20);

	public FrameWriter(String path) { this.path = path; }

	public ByteBuffer nextFrame(int bytesWritten) {
		byte[] d = new byte[bytesWritten];
		frame.clear();
		frame.get(d);
		write(d);
		frame.clear();
		return frame;
	}

	public void markFrame(int id, long pts, int wait) { write(ByteBuffer.allocate(12).putInt(id).putLong(pts).array()); }

	void write(byte[] d) {
		try {
			Files.write(Paths.get(path), d, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (Exception e) {}
	}
}
