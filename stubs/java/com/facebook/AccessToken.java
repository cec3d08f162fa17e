// Stand-in for the one Facebook SDK class that GalveraFacebook reads by reflection; the app that
// bundles the real SDK supplies the real one. On the test class path only.
package com.facebook;

import java.util.Set;

public class AccessToken {
	static AccessToken current;
	final String token;
	final Set<String> permissions;

	public AccessToken(String token, Set<String> permissions) {
		this.token = token;
		this.permissions = permissions;
	}

	public static AccessToken getCurrentAccessToken() { return current; }

	/**
	 * This stub only sets the field, whereas the Facebook SDK's version also caches the token and
	 * notifies listeners.
	 */
	public static void setCurrentAccessToken(AccessToken token) { current = token; }

	public String getToken() { return token; }

	public Set<String> getPermissions() { return permissions; }
}
