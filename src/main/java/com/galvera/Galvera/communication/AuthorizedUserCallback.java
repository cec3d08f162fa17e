/*
 * Behaves the same as its parent under a separate type.
 */
package com.galvera.Galvera.communication;

public class AuthorizedUserCallback extends AuthorizeUserCallback {
	public AuthorizedUserCallback(GalveraWebAppEventImplementation implementation) { super(implementation); }
}
