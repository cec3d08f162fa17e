/*
 * Receives login and logout broadcasts from the account store, along with the affected
 * credentials.
 */
package com.galvera.Galvera.a;

public interface LoginListener {
	boolean onLogin(Credentials credentials);

	boolean onLogout(Credentials credentials);
}
