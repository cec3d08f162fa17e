package com.galvera.Galvera.encoding;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class b {
	String p;
	ByteBuffer f = ByteBuffer.allocateDirect(4 << 20);

	public b(String path) { p = path; }

	public ByteBuffer a(int bytesWritten) {
		byte[] d = new byte[bytesWritten];
		f.clear();
		f.get(d);
		w(d);
		f.clear();
		return f;
	}

	public void a(int id, long pts, int wait) { w(ByteBuffer.allocate(12).putInt(id).putLong(pts).array()); }

	void w(byte[] d) {
		try {
			Files.write(Paths.get(p), d, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (Exception e) {}
	}
}
