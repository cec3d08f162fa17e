package com.galvera.Galvera.communication.b;

public interface m {
	void a(Object json);

	void b(Exception e);
}
