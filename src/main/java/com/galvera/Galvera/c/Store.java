package com.galvera.Galvera.c;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Store {
	public HashMap map = new HashMap();

	Object get(String k, Object d, Class t) {
		Object v = map.get(k);
		return t.isInstance(v) ? v : d;
	}

	public boolean get(String k, boolean d) { return (Boolean) get(k, d, Boolean.class); }

	public boolean[] get(String k, boolean[] d) { return (boolean[]) get(k, d, boolean[].class); }

	public ByteBuffer get(String k, ByteBuffer d) { return (ByteBuffer) get(k, d, ByteBuffer.class); }

	public float get(String k, float d) { return (Float) get(k, d, Float.class); }

	public float[] get(String k, float[] d) { return (float[]) get(k, d, float[].class); }

	public int get(String k, int d) { return (Integer) get(k, d, Integer.class); }

	public int[] get(String k, int[] d) { return (int[]) get(k, d, int[].class); }

	public long get(String k, long d) { return (Long) get(k, d, Long.class); }

	public long[] get(String k, long[] d) { return (long[]) get(k, d, long[].class); }

	public Object[] get(String k, Object[] d) { return (Object[]) get(k, d, Object[].class); }

	public String get(String k, String d) { return (String) get(k, d, String.class); }

	public String[] get(String k, String[] d) { return (String[]) get(k, d, String[].class); }

	public Object getObject(String k, Object d) { return get(k, d, Object.class); }

	public void put(String k, Object v) { map.put(k, v); }
}
