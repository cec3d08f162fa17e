/*
 * Robolectric tests of startup. A supported device gets the social screen with the galvera bridge,
 * and hideGalvera finishes it. A device the server marks as unsupported ends up DISABLED.
 */
package com.galvera.Galvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvera.Galvera.communication.GalveraWebAppBridge;
import com.galvera.Galvera.e.Status;
import com.galvera.Galvera.e.State;
import com.galvera.Galvera.view.GalveraSocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void gameShowsAndHidesTheSocialScreen() throws Exception {
		// The game starts an activity, which starts the social activity, so next is followed
		// twice.
		Activity social = TestApp.next(TestApp.next(TestApp.game()));
		assertEquals(State.INITIALIZED, Status.state);
		String loaded = shadowOf(((GalveraSocialActivity) social).webView).getLastLoadedUrl();
		System.out.println("The social screen loaded " + loaded);
		assertEquals(TestApp.server.url() + "/", loaded);
		assertTrue(shadowOf(((GalveraSocialActivity) social).webView).getJavascriptInterface("galvera") instanceof GalveraWebAppBridge);
		Galvera.hideGalvera();
		assertTrue(social.isFinishing());
	}

	@Test
	public void unsupportedDeviceIsDisabled() throws Exception {
		Activity game = TestApp.game();
		// The setting changes after the first start, and initialize runs again. await waits until
		// the state leaves LOADED.
		TestApp.http("POST", "/device_settings", "{\"supported\": false}");
		Galvera.initialize(game);
		TestApp.await(() -> Status.state != State.LOADED);
		assertEquals(State.DISABLED, Status.state);
	}
}
