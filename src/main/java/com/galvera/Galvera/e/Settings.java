/*
 * Looks up a setting, preferring a JVM system property and falling back to galvera.properties on
 * the class path.
 */
package com.galvera.Galvera.e;

import java.io.InputStream;
import java.util.Properties;

public class Settings {
	static Properties properties;

	public static String get(String key) {
		// Loaded only once; a missing or unreadable resource leaves the table empty and is never
		// retried.
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = Settings.class.getResourceAsStream("/galvera.properties")) {
				properties.load(in);
			} catch (Exception e) {}
		}
		return System.getProperty(key, properties.getProperty(key));
	}
}
