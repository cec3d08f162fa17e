package com.galvera.Galvera.communication;

public class aq extends ac {
	public aq(GalveraWebAppEventImplementation x) { super(x); }
}
