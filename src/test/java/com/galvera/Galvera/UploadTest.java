package com.galvera.Galvera;

import static com.galvera.Galvera.communication.GalveraNativeBridge.*;
import static org.junit.Assert.*;

import com.galvera.Galvera.c.a.c;
import com.galvera.Galvera.c.a.e;
import com.galvera.Galvera.c.a.i;
import com.galvera.Galvera.view.ba;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Test
	public void recordedSessionIsUploadedAgainAfterAFailure() throws Exception {
		ba w = H.screen();
		openSession();
		c s = i.d();
		onGalveraReadyForRecording(1);
		onGalveraRecordingStarted();
		nextFrame(0).put(new byte[] { 1, 2, 3 });
		nextFrame(3);
		Files.write(new File(addItemToCurrentSession("THUMBNAIL")).toPath(), new byte[] { 9 });
		onGalveraRecordingStopped();
		String base = System.getProperty("kGalveraBaseURLKey"), upload = "{\"id\": \"" + s.n() + "\"}";

		System.setProperty("kGalveraBaseURLKey", "http://127.0.0.1:1");
		H.trigger(w, "upload_session", upload);
		assertTrue(H.sent(w, "session_upload_error:" + s.n()).contains("\"error\""));
		assertEquals(e.STOPPED, s.i());
		System.setProperty("kGalveraBaseURLKey", base);

		H.trigger(w, "upload_session", upload);
		assertEquals(e.UPLOADING, s.i());
		assertTrue(H.sent(w, "session_video_info:" + s.n()).contains("\"id\":\"" + s.n() + "\""));
		H.await(() -> s.m().c == com.galvera.Galvera.communication.upload.i.COMPLETED);
		assertEquals(e.STOPPED, s.i());
		String video = "/videos/" + s.m().e_3.a().getString("id");
		assertTrue(H.http("GET", video + "/video", null).contains("\"bytes\":3"));
		assertTrue(H.http("GET", video + "/thumbnail", null).contains("\"bytes\":1"));
	}
}
