package com.galvera.Galvera.communication.b;

import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.a.AccountStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.json.JSONTokener;

public class Api {
	static String baseUrl() { return com.galvera.Galvera.e.Settings.get("kGalveraBaseURLKey"); }

	public static void request(HttpMethod method, String path, HttpEntity body, ResponseHandler handler) {
		Handler h = new Handler(Looper.getMainLooper());
		String t = AccountStore.isAuthorized() ? AccountStore.credentials().token : null;
		new Thread(() -> {
			try {
				HttpURLConnection x = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
				x.setRequestMethod(method.name());
				if (t != null)
					x.setRequestProperty("Authorization", "Bearer " + t);
				if (body != null) {
					x.setDoOutput(true);
					try (OutputStream o = x.getOutputStream()) {
						body.writeTo(o);
					}
				}
				if (x.getResponseCode() >= 400)
					throw new IOException("HTTP " + x.getResponseCode() + " for " + path);
				Object r = new JSONTokener(new String(x.getInputStream().readAllBytes(), "UTF-8")).nextValue();
				h.post(() -> { if (handler != null) handler.onSuccess(r); });
			} catch (Exception ex) {
				h.post(() -> { if (handler != null) handler.onFailure(ex); });
			}
		}).start();
	}

	public static String url(String path, String service) { return baseUrl() + path + "/" + service + (AccountStore.isAuthorized() ? "?access_token=" + AccountStore.credentials().token : ""); }
}
