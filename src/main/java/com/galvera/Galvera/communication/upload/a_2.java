package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.f;

public class a_2 {
	public f a;
	public String b;

	public a_2(f type, String path) {
		a = type;
		b = path;
	}
}
