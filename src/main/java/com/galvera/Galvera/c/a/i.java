package com.galvera.Galvera.c.a;

import java.util.ArrayList;
import java.util.function.Consumer;

public class i {
	static ArrayList<n> l = new ArrayList<>();
	static ArrayList<c> s = new ArrayList<>();
	static c k;

	public static void a(n x) {
		if (!l.contains(x))
			l.add(x);
	}

	public static void b(n x) { l.remove(x); }

	static void g(Consumer<n> e) {
		for (n x : new ArrayList<>(l))
			e.accept(x);
	}

	public static c e() {
		c x = k = new c();
		s.add(x);
		g(y -> y.onOpen(x));
		return x;
	}

	public static c d() { return k; }

	public static c c() { return k != null ? k : e(); }

	public static ArrayList f() { return s; }

	public static c a(String id) {
		for (c x : s)
			if (x.n().equals(id))
				return x;
		return null;
	}

	public static String a(f type) { return c().a(type); }
}
