/*
 * Lifecycle states of a recording session.
 */
package com.galvera.Galvera.c.a;

public enum SessionState { OPEN, RECORDING, STOPPED, UPLOADING, CLOSED }
