/*
 * Static registry of recording sessions with one current session, plus the listener list that
 * Session also notifies through. open makes a new session current and registers it. currentOrOpen
 * and addItem reuse the current session or open one on demand.
 */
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

	static void notifyListeners(Consumer<SessionListener> call) {
		// Iterating over a copy lets listeners add or remove themselves during a callback without
		// a ConcurrentModificationException.
		for (SessionListener x : new ArrayList<>(listeners))
			call.accept(x);
	}

	public static Session open() {
		// A previous current session stays registered and open; it is simply no longer current.
		Session session = current = new Session();
		sessions.add(session);
		notifyListeners(y -> y.onOpen(session));
		return session;
	}

	public static Session current() { return current; }

	public static Session currentOrOpen() { return current != null ? current : open(); }

	/**
	 * Returns the live list, not a copy.
	 */
	public static ArrayList all() { return sessions; }

	/**
	 * Linear search by id; returns null when nothing matches, including after a non-persisted
	 * session has closed.
	 */
	public static Session find(String id) {
		for (Session x : sessions)
			if (x.getId().equals(id))
				return x;
		return null;
	}

	public static String addItem(ItemType type) { return currentOrOpen().addItem(type); }
}
