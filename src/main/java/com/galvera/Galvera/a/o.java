package com.galvera.Galvera.a;

public interface o {
	boolean onError(Exception e);
}
