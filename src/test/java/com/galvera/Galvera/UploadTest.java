package com.galvera.Galvera;

import static com.galvera.Galvera.communication.GalveraNativeBridge.*;
import static org.junit.Assert.*;

import com.galvera.Galvera.c.a.Session;
import com.galvera.Galvera.c.a.SessionState;
import com.galvera.Galvera.c.a.Sessions;
import com.galvera.Galvera.view.WebAppView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Test
	public void recordedSessionIsUploadedAgainAfterAFailure() throws Exception {
		WebAppView w = TestApp.screen();
		openSession();
		Session s = Sessions.current();
		onGalveraReadyForRecording(1);
		onGalveraRecordingStarted();
		nextFrame(0).put(new byte[] { 1, 2, 3 });
		nextFrame(3);
		Files.write(new File(addItemToCurrentSession("THUMBNAIL")).toPath(), new byte[] { 9 });
		onGalveraRecordingStopped();
		String base = System.getProperty("kGalveraBaseURLKey"), upload = "{\"id\": \"" + s.getId() + "\"}";

		System.setProperty("kGalveraBaseURLKey", "http://127.0.0.1:1");
		TestApp.trigger(w, "upload_session", upload);
		assertTrue(TestApp.sent(w, "session_upload_error:" + s.getId()).contains("\"error\""));
		assertEquals(SessionState.STOPPED, s.getState());
		System.setProperty("kGalveraBaseURLKey", base);

		TestApp.trigger(w, "upload_session", upload);
		// The state is UPLOADING while the upload runs and returns to STOPPED once it completes.
		assertEquals(SessionState.UPLOADING, s.getState());
		assertTrue(TestApp.sent(w, "session_video_info:" + s.getId()).contains("\"id\":\"" + s.getId() + "\""));
		TestApp.await(() -> s.upload().state == com.galvera.Galvera.communication.upload.UploadState.COMPLETED);
		assertEquals(SessionState.STOPPED, s.getState());
		String video = "/videos/" + s.upload().response.json().getString("id");
		assertTrue(TestApp.http("GET", video + "/video", null).contains("\"bytes\":3"));
		assertTrue(TestApp.http("GET", video + "/thumbnail", null).contains("\"bytes\":1"));
	}
}
