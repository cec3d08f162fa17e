/*
 * Keeps the logged-in user's credentials and a per-device identifier in the "galvera" shared
 * preferences, mirrored in static state. authorize exchanges the identifier for a token, load
 * restores a saved login, fetchUser refreshes the user, and logout and resetIdentifier clear it.
 * save is the only place that both persists a login and announces it to login listeners; account
 * request failures go to error listeners.
 */
package com.galvera.Galvera.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvera.Galvera.communication.b.Callback;
import com.galvera.Galvera.communication.b.ResponseHandler;
import com.galvera.Galvera.communication.Host;
import com.galvera.Galvera.c.Resource;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AccountStore {
	/**
	 * Null whenever no user is logged in; isAuthorized reads exactly this.
	 */
	static Credentials credentials;
	static ArrayList<LoginListener> loginListeners = new ArrayList<>();
	static ArrayList<ErrorListener> errorListeners = new ArrayList<>();

	static SharedPreferences preferences() { return Host.activity().getSharedPreferences("galvera", Context.MODE_PRIVATE); }

	/**
	 * Creates a random UUID on first use and stores it, so the same id is sent on every authorize
	 * call until resetIdentifier removes it.
	 */
	static String identifier() {
		if (!preferences().contains("identifier"))
			preferences().edit().putString("identifier", UUID.randomUUID().toString()).commit();
		return preferences().getString("identifier", null);
	}

	public static void load() {
		credentials = null;
		try {
			// Only a stored token marks a login; a user entry that fails to parse lands in the
			// catch and leaves credentials null.
			if (preferences().contains("token")) {
				credentials = new Credentials();
				credentials.token = preferences().getString("token", null);
				credentials.user = new Resource(new JSONObject(preferences().getString("user", "{}")));
			}
		} catch (Exception e) {
			credentials = null;
		}
	}

	/**
	 * Duplicates are ignored, so each listener is called once per event.
	 */
	public static void addLoginListener(LoginListener listener) { if (!loginListeners.contains(listener)) loginListeners.add(listener); }

	public static void removeLoginListener(LoginListener listener) { loginListeners.remove(listener); }

	public static void addErrorListener(ErrorListener listener) { if (!errorListeners.contains(listener)) errorListeners.add(listener); }

	public static void removeErrorListener(ErrorListener listener) { errorListeners.remove(listener); }

	public static Credentials credentials() { return credentials; }

	public static boolean isAuthorized() { return credentials != null; }

	static void notifyError(Exception e) {
		for (ErrorListener x : new ArrayList<>(errorListeners))
			x.onError(e);
	}

	/**
	 * Posts the identifier and the create flag. On success the new credentials are persisted and
	 * broadcast by save before the callback gets their JSON; on failure error listeners run first,
	 * then the callback gets null.
	 */
	public static void authorize(boolean create, Callback cb) {
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/oauth/token",
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("identifier", identifier(), "create", create)).toString(), "UTF-8"), new ResponseHandler() {
			public void onSuccess(Object json) {
				JSONObject answer = (JSONObject) json;
				credentials = new Credentials();
				credentials.token = answer.optString("access_token");
				credentials.user = new Resource(answer.optJSONObject("user"));
				save();
				cb.onResult(credentials.toJson());
			}

			public void onFailure(Exception e) {
				notifyError(e);
				cb.onResult(null);
			}
		});
	}

	public static void authorize(Callback cb) { authorize(true, cb); }

	public static void logout() {
		Credentials old = credentials;
		// Cleared before listeners run, so they already see isAuthorized() false while receiving
		// the old credentials, which may be null.
		credentials = null;
		preferences().edit().remove("token").remove("user").commit();
		for (LoginListener y : new ArrayList<>(loginListeners))
			y.onLogout(old);
	}

	/**
	 * With the identifier gone, the next authorize call creates and sends a fresh UUID.
	 */
	public static void resetIdentifier() {
		preferences().edit().remove("identifier").commit();
		logout();
	}

	public static void fetchUser() {
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.GET, "/me", null, new ResponseHandler() {
			public void onSuccess(Object json) {
				// A logout during the request leaves nothing to update, so the response is
				// dropped.
				if (credentials != null) {
					credentials.user = new Resource((JSONObject) json);
					save();
				}
			}

			public void onFailure(Exception e) { notifyError(e); }
		});
	}

	/**
	 * Needs credentials to be non-null. Every call fires onLogin again, so a user refresh looks
	 * like a new login to listeners.
	 */
	public static void save() {
		preferences().edit().putString("token", credentials.token).putString("user", credentials.user.json().toString()).commit();
		for (LoginListener x : new ArrayList<>(loginListeners))
			x.onLogin(credentials);
	}

	public static void addConnection(String service, Callback cb) {
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/me/connections",
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("service", service)).toString(), "UTF-8"), new ResponseHandler() {
			public void onSuccess(Object json) {
				// Clearing the cached list forces it to be fetched again; a failure here skips the
				// error listeners.
				if (credentials != null)
					credentials.connections = null;
				cb.onResult(json);
			}

			public void onFailure(Exception e) { cb.onResult(null); }
		});
	}
}
