package com.galvera.Galvera.communication.socialnetworks;

public enum f {
	FACEBOOK, TWITTER;

	public static f a(String name) {
		for (f x : values())
			if (x.name().equalsIgnoreCase(name))
				return x;
		return null;
	}
}
