/*
 * Builds paths under the app's external cache directory and reads files, returning null on any
 * read failure instead of throwing.
 */
package com.galvera.Galvera.c;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {
	public static String folder() { return com.galvera.Galvera.communication.Host.activity().getExternalCacheDir().getPath(); }

	public static byte[] read(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (Exception e) {
			return null;
		}
	}
}
