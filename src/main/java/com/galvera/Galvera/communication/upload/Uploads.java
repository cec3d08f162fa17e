/*
 * Registry of upload listeners: the same listener is never added twice, and notification walks a
 * copy of the list.
 */
package com.galvera.Galvera.communication.upload;

import java.util.ArrayList;
import java.util.function.Consumer;

public class Uploads {
	static ArrayList<UploadListener> listeners = new ArrayList<>();

	public static void addListener(UploadListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

	public static void removeListener(UploadListener listener) { listeners.remove(listener); }

	static void notifyListeners(Consumer<UploadListener> call) {
		// The copy lets a listener add or remove listeners during a callback without disturbing
		// the loop.
		for (UploadListener x : new ArrayList<>(listeners))
			call.accept(x);
	}
}
