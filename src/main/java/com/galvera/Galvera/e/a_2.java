package com.galvera.Galvera.e;

import java.io.InputStream;
import java.util.Properties;

public class a_2 {
	static Properties p;

	public static String a(String key) {
		if (p == null) {
			p = new Properties();
			try (InputStream in = a_2.class.getResourceAsStream("/galvera.properties")) {
				p.load(in);
			} catch (Exception e) {}
		}
		return System.getProperty(key, p.getProperty(key));
	}
}
