/*
 * Helpers shared by the Robolectric tests. They start an in-memory API server once and put its URL
 * in the kGalveraBaseURLKey system property, make HTTP calls to it, poll while idling the main
 * looper, follow started activities, and fire web-app events through the bridge. game makes its
 * HTTP calls before building the game activity, so the server and the property exist first.
 */
package com.galvera.Galvera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvera.Galvera.communication.GalveraWebAppBridge;
import com.galvera.Galvera.view.GalveraSocialActivity;
import com.galvera.Galvera.view.WebAppView;
import com.galvera.stubs.ApiServer;
import com.galvera.stubs.ExampleGame;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

public class TestApp {
	static ApiServer server;

	static String http(String method, String path, String body) throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port. The server is made once and kept for every
			// later test in the JVM.
			server = new ApiServer(0);
			System.setProperty("kGalveraBaseURLKey", server.url());
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(body.getBytes("UTF-8"));
			}
		}
		// Error statuses give null instead of a body, since HttpURLConnection's getInputStream
		// throws for them.
		return c.getResponseCode() >= 400 ? null : new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	static void await(BooleanSupplier done) throws Exception {
		// Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
		// posted work runs. It fails if the condition is still false.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Builds, and runs through setup, the activity named by the last intent that from started.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	static void result(Activity r, int code, Intent data) {
		// Delivers the result for the intent r started for a result, then idles the looper so the
		// result's callbacks run.
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivityForResult().intent, code, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Activity game() throws Exception {
		http("POST", "/device_settings", "{\"supported\": true}");
		http("POST", "/ab_tests", "{\"tests\": {\"color\": \"red\"}}");
		Activity game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		// Waits until loading ends and the A/B tests are no longer loading.
		await(() -> com.galvera.Galvera.e.Status.state != com.galvera.Galvera.e.State.LOADED && !com.galvera.Galvera.communication.a.AbTests.isLoading());
		return game;
	}

	static WebAppView screen() throws Exception { return ((GalveraSocialActivity) next(next(game()))).webView; }

	static String trigger(WebAppView w, String event, String json) throws Exception {
		// Loading about:blank first means the returned URL is one loaded in answer to this event,
		// or about:blank if there was none.
		w.loadUrl("about:blank");
		((GalveraWebAppBridge) shadowOf(w).getJavascriptInterface("galvera")).trigger(event, json);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(w).getLastLoadedUrl();
	}

	static String sent(WebAppView w, String event) throws Exception {
		// Waits until the page has been given galveraReceive for the event.
		await(() -> String.valueOf(shadowOf(w).getLastLoadedUrl()).contains("galveraReceive(\"" + event));
		return shadowOf(w).getLastLoadedUrl();
	}
}
