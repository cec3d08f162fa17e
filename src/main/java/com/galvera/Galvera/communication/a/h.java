package com.galvera.Galvera.communication.a;

public interface h {
	void onTestsLoaded();
}
