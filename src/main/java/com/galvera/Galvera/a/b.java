package com.galvera.Galvera.a;

import com.galvera.Galvera.communication.b.k;
import com.galvera.Galvera.communication.b.m;

import org.json.JSONObject;

public class b implements m {
	a_2 a;
	k b;

	public b(a_2 credentials, k cb) {
		a = credentials;
		b = cb;
	}

	public void a(Object json) {
		a.c = ((JSONObject) json).opt("connections");
		b.a(a.c);
	}

	public void b(Exception e) { b.a(null); }
}
