/*
 * Library status: native code loaded, server support confirmed, or disabled.
 */
package com.galvera.Galvera.e;

public enum State { LOADED, INITIALIZED, DISABLED }
