/*
 * Untyped key-value map with typed getters. Each getter returns the stored value only when it is
 * an instance of the requested type and otherwise returns the supplied default, so a wrong type
 * never throws ClassCastException.
 */
package com.galvera.Galvera.c;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Store {
	/**
	 * Public so Session.setMetadata can copy its entries into JSON.
	 */
	public HashMap map = new HashMap();

	/**
	 * Missing keys and null values also fail isInstance. Types must match exactly, with no numeric
	 * conversion: after put("n", 3), get("n", 0f) returns 0f because an Integer is not a Float,
	 * while get("n", 0) returns 3.
	 */
	Object get(String key, Object defaultValue, Class type) {
		Object value = map.get(key);
		return type.isInstance(value) ? value : defaultValue;
	}

	public boolean get(String key, boolean defaultValue) { return (Boolean) get(key, defaultValue, Boolean.class); }

	public boolean[] get(String key, boolean[] defaultValue) { return (boolean[]) get(key, defaultValue, boolean[].class); }

	public ByteBuffer get(String key, ByteBuffer defaultValue) { return (ByteBuffer) get(key, defaultValue, ByteBuffer.class); }

	public float get(String key, float defaultValue) { return (Float) get(key, defaultValue, Float.class); }

	public float[] get(String key, float[] defaultValue) { return (float[]) get(key, defaultValue, float[].class); }

	public int get(String key, int defaultValue) { return (Integer) get(key, defaultValue, Integer.class); }

	public int[] get(String key, int[] defaultValue) { return (int[]) get(key, defaultValue, int[].class); }

	public long get(String key, long defaultValue) { return (Long) get(key, defaultValue, Long.class); }

	public long[] get(String key, long[] defaultValue) { return (long[]) get(key, defaultValue, long[].class); }

	public Object[] get(String key, Object[] defaultValue) { return (Object[]) get(key, defaultValue, Object[].class); }

	public String get(String key, String defaultValue) { return (String) get(key, defaultValue, String.class); }

	public String[] get(String key, String[] defaultValue) { return (String[]) get(key, defaultValue, String[].class); }

	/**
	 * Object.class accepts every non-null value, so only a missing or null entry yields the
	 * default.
	 */
	public Object getObject(String key, Object defaultValue) { return get(key, defaultValue, Object.class); }

	public void put(String key, Object value) { map.put(key, value); }
}
