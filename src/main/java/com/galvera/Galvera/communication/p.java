package com.galvera.Galvera.communication;

public interface p {
	void a(String key, Object data);
}
