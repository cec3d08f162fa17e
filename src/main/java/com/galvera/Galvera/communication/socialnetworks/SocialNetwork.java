/*
 * Supported social networks; fromName matches case-insensitively and returns null for unknown
 * names.
 */
package com.galvera.Galvera.communication.socialnetworks;

public enum SocialNetwork {
	FACEBOOK, TWITTER;

	public static SocialNetwork fromName(String name) {
		for (SocialNetwork x : values())
			if (x.name().equalsIgnoreCase(name))
				return x;
		return null;
	}
}
