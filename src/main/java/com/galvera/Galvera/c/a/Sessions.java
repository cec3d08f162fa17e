package com.galvera.Galvera.c.a;

import java.util.ArrayList;
import java.util.function.Consumer;

public class Sessions {
	static ArrayList<SessionListener> listeners = new ArrayList<>();
	static ArrayList<Session> sessions = new ArrayList<>();
	static Session current;

	public static void addListener(SessionListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public static void removeListener(SessionListener listener) { listeners.remove(listener); }

	static void notifyListeners(Consumer<SessionListener> e) {
		for (SessionListener x : new ArrayList<>(listeners))
			e.accept(x);
	}

	public static Session open() {
		Session x = current = new Session();
		sessions.add(x);
		notifyListeners(y -> y.onOpen(x));
		return x;
	}

	public static Session current() { return current; }

	public static Session currentOrOpen() { return current != null ? current : open(); }

	public static ArrayList all() { return sessions; }

	public static Session find(String id) {
		for (Session x : sessions)
			if (x.getId().equals(id))
				return x;
		return null;
	}

	public static String addItem(ItemType type) { return currentOrOpen().addItem(type); }
}
