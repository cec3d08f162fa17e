package com.galvera.Galvera.c;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class n {
	public HashMap a = new HashMap();

	Object c(String k, Object d, Class t) {
		Object v = a.get(k);
		return t.isInstance(v) ? v : d;
	}

	public boolean a(String k, boolean d) { return (Boolean) c(k, d, Boolean.class); }

	public boolean[] a(String k, boolean[] d) { return (boolean[]) c(k, d, boolean[].class); }

	public ByteBuffer a(String k, ByteBuffer d) { return (ByteBuffer) c(k, d, ByteBuffer.class); }

	public float a(String k, float d) { return (Float) c(k, d, Float.class); }

	public float[] a(String k, float[] d) { return (float[]) c(k, d, float[].class); }

	public int a(String k, int d) { return (Integer) c(k, d, Integer.class); }

	public int[] a(String k, int[] d) { return (int[]) c(k, d, int[].class); }

	public long a(String k, long d) { return (Long) c(k, d, Long.class); }

	public long[] a(String k, long[] d) { return (long[]) c(k, d, long[].class); }

	public Object[] a(String k, Object[] d) { return (Object[]) c(k, d, Object[].class); }

	public String a(String k, String d) { return (String) c(k, d, String.class); }

	public String[] a(String k, String[] d) { return (String[]) c(k, d, String[].class); }

	public Object b(String k, Object d) { return c(k, d, Object.class); }

	public void a(String k, Object v) { a.put(k, v); }
}
