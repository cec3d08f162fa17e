package com.galvera.Galvera.c.a;

public interface n {
	void onOpen(c session);

	void onClose(c session);

	void onUpdate(c session);

	void onClean(c session);

	void onRecordingStarted(c session);

	void onRecordingStopped(c session);
}
