package com.galvera.Galvera.communication.upload;

import java.util.ArrayList;
import java.util.function.Consumer;

public class Uploads {
	static ArrayList<UploadListener> listeners = new ArrayList<>();

	public static void addListener(UploadListener x) { if (!listeners.contains(x)) listeners.add(x); }

	public static void removeListener(UploadListener x) { listeners.remove(x); }

	static void notifyListeners(Consumer<UploadListener> e) {
		for (UploadListener x : new ArrayList<>(listeners))
			e.accept(x);
	}
}
