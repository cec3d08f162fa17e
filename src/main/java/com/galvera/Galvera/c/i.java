package com.galvera.Galvera.c;

import java.nio.file.Files;
import java.nio.file.Paths;

public class i {
	public static String a() { return com.galvera.Galvera.communication.g.b().getExternalCacheDir().getPath(); }

	public static byte[] f(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (Exception e) {
			return null;
		}
	}
}
