package com.galvera.Galvera.communication;

public class am extends an {
	public am(GalveraWebAppEventImplementation x) {
		super(x);
		b = "select_image";
	}
}
