/*
 * Robolectric tests that call the statically imported native-bridge methods the way the game
 * engine would. They cover the typed key store, key-change events, capture sessions and their
 * files, frame recording, hand-off to the main thread, and the web app's session events. Before
 * every test, TestApp.game starts the example game against the in-memory API server and waits
 * until loading ends, so each test begins with the SDK set up. Calls forwarded to the engine are
 * expected to be readable back through getObject, keyed by the call's name and holding its
 * arguments as an Object array.
 */
package com.galvera.Galvera;

import static com.galvera.Galvera.communication.GalveraNativeBridge.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvera.Galvera.c.a.Session;
import com.galvera.Galvera.c.a.SessionState;
import com.galvera.Galvera.c.a.Sessions;
import com.galvera.Galvera.view.WebAppView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {
	@Before
	public void start() throws Exception { TestApp.game(); }

	@Test
	public void storeAnswersTheDefaultForAnotherType() {
		setInt("n", 3);
		setLongArray("l", new long[] { 4 });
		setString("s", "x");
		assertEquals(3, getInt("n", 0));
		assertArrayEquals(new long[] { 4 }, getLongArray("l", null));
		// Each key answers only the getter of the type it was written with, and other getters give
		// their default. For example, "n" holds int 3, so getLong("n", 7L) gives 7, not 3.
		assertEquals(7L, getLong("n", 7L));
		assertEquals("d", getString("n", "d"));
		// The long[] under "l" is not converted for getIntArray, which gives the null default.
		assertNull(getIntArray("l", null));
		// containsKey and getMap see every key whatever its type, and getMap holds the stored
		// value itself.
		assertTrue(containsKey("s"));
		assertEquals("x", getMap().get("s"));
	}

	@Test
	public void keyChangesReachListenersAndTheEngine() {
		// A two-slot array lets the lambda record the key and data it was called with.
		Object[] seen = new Object[2];
		addKeyChangeListener((k, d) -> { seen[0] = k; seen[1] = d; });
		// One event is expected both to reach every listener and to pass the same key and data on
		// to the engine under storeKeyChangedEventNative.
		storeKeyChangedEvent("score", 5);
		assertArrayEquals(new Object[] { "score", 5 }, seen);
		assertArrayEquals(new Object[] { "score", 5 }, (Object[]) getObject("storeKeyChangedEventNative", null));
	}

	@Test
	public void closingCleansOnlySessionsNotPersisted() throws Exception {
		// The first session is marked persist before it closes and the second is not. Only the
		// second should lose its files and its entry in Sessions.all.
		openSession();
		Session kept = Sessions.current();
		String path = addItemToCurrentSession("THUMBNAIL");
		// Items are placed in a folder named by the session id under FileUtils.folder. The test
		// writes one byte so that a real file exists for close to keep or delete.
		assertEquals(new File(com.galvera.Galvera.c.FileUtils.folder(), kept.getId()), new File(path).getParentFile());
		Files.write(new File(path).toPath(), new byte[] { 1 });
		// Persist is set before closeSession, since closing is where the check for cleaning is
		// made.
		kept.setPersist(true);
		closeSession();
		openSession();
		Session cleaned = Sessions.current();
		String gone = addItemToCurrentSession("VIDEO");
		Files.write(new File(gone).toPath(), new byte[] { 1 });
		closeSession();
		assertTrue(new File(path).exists() && Sessions.all().contains(kept));
		assertFalse(new File(gone).exists() || Sessions.all().contains(cleaned));
	}

	@Test
	public void recordingWritesMarkedFramesIntoTheSessionVideo() throws Exception {
		openSession();
		Session s = Sessions.current();
		// Stopping a session that never started recording leaves it OPEN.
		onGalveraRecordingStopped();
		assertEquals(SessionState.OPEN, s.getState());
		onGalveraReadyForRecording(1);
		assertArrayEquals(new Object[] { 1 }, (Object[]) getObject("READY_FOR_RECORDING", null));
		// A store value set before recording starts is expected in the session's metadata once it
		// starts.
		setInt("level", 2);
		onGalveraRecordingStarted();
		assertEquals(SessionState.RECORDING, s.getState());
		assertEquals(2, s.toJson().getJSONObject("metadata").getInt("level"));
		// markFrame(7, 99L, 0) is expected to put 7 as a four-byte big-endian int and 99 as an
		// eight-byte big-endian long in the video ahead of the frame data. These are the first 12
		// bytes of the expected file.
		markFrame(7, 99L, 0);
		// The buffer from nextFrame(0) is filled with 3 bytes and nextFrame(3) passes that count,
		// so exactly 1, 2, 3 follow the mark.
		nextFrame(0).put(new byte[] { 1, 2, 3 });
		nextFrame(3);
		onGalveraRecordingStopped();
		assertEquals(SessionState.STOPPED, s.getState());
		// items.get(0) is the video the recording wrote: 12 mark bytes plus 3 frame bytes, 15 in
		// all.
		assertArrayEquals(new byte[] { 0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 99, 1, 2, 3 }, Files.readAllBytes(new File(s.items.get(0).path).toPath()));
	}

	@Test
	public void engineCallsFromOtherThreadsRunOnTheMainThread() throws Exception {
		// The store may still hold these keys from earlier tests. Removing them means the check
		// below sees only what this thread adds.
		getMap().remove("THUMBNAIL_READY_AT_TEXTUREID");
		getMap().remove("later");
		// Calls made off the main thread are expected to be queued for the main looper, not run at
		// once, so nothing is stored until the looper idles.
		Thread t = new Thread(() -> {
			onGalveraThumbnailReadyAtTextureId(5, 64);
			onGalveraThumbnailReadyAtFilePath("/t.jpg");
			callStaticVoidMethod(false, true, "later", 1);
		});
		t.start();
		t.join();
		assertFalse(containsKey("THUMBNAIL_READY_AT_TEXTUREID") || containsKey("later"));
		// Running the queued main-looper work delivers all three calls with their arguments.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new Object[] { 5, 64 }, (Object[]) getObject("THUMBNAIL_READY_AT_TEXTUREID", null));
		assertArrayEquals(new Object[] { "/t.jpg" }, (Object[]) getObject("THUMBNAIL_READY_AT_FILE_PATH", null));
		assertArrayEquals(new Object[] { 1 }, (Object[]) getObject("later", null));
	}

	@Test
	public void callsReachTheEngineOnlyWhenInitialized() {
		// While the SDK is set up, these calls return the engine's answers. After Status.state is
		// set to DISABLED, the int call with true as its first argument gives 0.
		assertEquals(2, callStaticIntMethod(false, "m", 1, 2));
		assertEquals("m", callStaticStringMethod(false, "m"));
		com.galvera.Galvera.e.Status.state = com.galvera.Galvera.e.State.DISABLED;
		assertEquals(0, callStaticIntMethod(true, "m", 1, 2));
	}

	@Test
	public void webAppReadsAndUpdatesSessions() throws Exception {
		// screen starts one more game on top of the one from start and returns its social screen's
		// web view.
		WebAppView w = TestApp.screen();
		openSession();
		String id = Sessions.current().getId();
		// trigger returns the last URL the web view loaded, which carries the app's answer, so the
		// reply is read with contains.
		assertTrue(TestApp.trigger(w, "list_sessions", "\"\"").contains(id));
		// The reply to update_session is expected to be tagged session: plus the id and to carry
		// persist and client_metadata.
		String updated = TestApp.trigger(w, "update_session", "{\"id\": \"" + id + "\", \"persist\": true, \"data\": {\"client_metadata\": {\"k\": \"v\"}}}");
		assertTrue(updated.contains("session:" + id) && updated.contains("\"persist\":true") && updated.contains("{\"k\":\"v\"}"));
		assertTrue(TestApp.trigger(w, "lookup_session", "{\"id\": \"nope\"}").contains("not found"));
		Files.write(new File(addItemToCurrentSession("THUMBNAIL")).toPath(), new byte[] { 1, 2 });
		// The thumbnail is sent as a base64 data URL. Bytes 1, 2 encode as AQI=.
		assertTrue(TestApp.trigger(w, "session_thumbnail_url", "{\"id\": \"" + id + "\"}").contains("base64, AQI="));
	}
}
