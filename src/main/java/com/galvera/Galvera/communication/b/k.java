package com.galvera.Galvera.communication.b;

public interface k {
	void a(Object result);
}
