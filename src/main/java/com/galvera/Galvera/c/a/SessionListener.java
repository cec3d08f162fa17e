/*
 * Lifecycle notifications from Sessions and Session: open, close, cleanup after file deletion,
 * updates, and recording start and stop.
 */
package com.galvera.Galvera.c.a;

public interface SessionListener {
	void onOpen(Session session);

	void onClose(Session session);

	void onUpdate(Session session);

	void onClean(Session session);

	void onRecordingStarted(Session session);

	void onRecordingStopped(Session session);
}
