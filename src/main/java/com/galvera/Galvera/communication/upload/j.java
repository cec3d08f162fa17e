package com.galvera.Galvera.communication.upload;

import java.util.ArrayList;
import java.util.function.Consumer;

public class j {
	static ArrayList<p> l = new ArrayList<>();

	public static void a(p x) { if (!l.contains(x)) l.add(x); }

	public static void b(p x) { l.remove(x); }

	static void c(Consumer<p> e) {
		for (p x : new ArrayList<>(l))
			e.accept(x);
	}
}
