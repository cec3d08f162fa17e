/*
 * Robolectric tests for the device features of the bridge: the date picker and text input offered
 * through "galverainput", photos and images, mail, capability queries, clipboard, logging and
 * social network sign-in. TestApp.next follows an activity opened for a result, first to the
 * GalveraResultActivity trampoline and then to the screen it launched. TestApp.result then feeds a
 * result back to the trampoline. Answers are read from the last JavaScript the web view evaluated
 * or the last URL it loaded.
 */
package com.galvera.Galvera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.galvera.Galvera.communication.GalveraWebAppBridge;
import com.galvera.Galvera.communication.GalveraWebViewInputExtensions;
import com.galvera.Galvera.view.WebAppView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	WebAppView w;
	Activity social;

	@Before
	public void start() throws Exception {
		w = TestApp.screen();
		social = (Activity) w.getContext();
	}

	GalveraWebViewInputExtensions input() { return (GalveraWebViewInputExtensions) shadowOf(w).getJavascriptInterface("galverainput"); }

	@Test
	public void datePickerAnswersTheSetDate() throws Exception {
		GalveraWebViewInputExtensions input = input();
		// The bridge method runs on a separate thread, which is joined. The main looper is then
		// idled so that anything it posted, such as showing the dialog, runs before the test
		// presses OK.
		Thread bridge = new Thread(() -> input.datePicker("2", 2026, 11, 16));
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).onClick(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		// The callback name carries the "2" id passed to datePicker.
		assertEquals("datepicker_cb_2(2026, 11, 16)", shadowOf(w).getLastEvaluatedJavascript());
	}

	@Test
	public void textInputAnswersTheTextOrTheOldValueOnBack() throws Exception {
		input().textInput("1", "old", "password", "secret", "");
		Activity r = TestApp.next(social), screen = TestApp.next(r);
		// The form is the first child of the content view: the field at index 0, the button at 1.
		ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		EditText text = (EditText) form.getChildAt(0);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, text.getInputType());
		// An empty button label falls back to the galvera_done_text resource.
		assertEquals("Done", ((Button) form.getChildAt(1)).getText().toString());
		text.setText("new");
		form.getChildAt(1).performClick();
		TestApp.result(r, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// -1 is RESULT_OK, and the entered text replaces the old value.
		assertEquals("textinput_cb_1(\"new\", -1)", shadowOf(w).getLastEvaluatedJavascript());
		input().textInput("2", "old", "number", "", "Go");
		r = TestApp.next(social);
		screen = TestApp.next(r);
		// Back finishes with RESULT_CANCELED (0) and no data, so the answer repeats the old value.
		screen.onBackPressed();
		TestApp.result(r, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals("textinput_cb_2(\"old\", 0)", shadowOf(w).getLastEvaluatedJavascript());
	}

	@Test
	public void photosComeBackScaledOrAnError() throws Exception {
		TestApp.trigger(w, "take_photo", "{\"scale\": 0.5, \"quality\": 80}");
		Activity r = TestApp.next(social);
		Uri out = shadowOf(r).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream o = new FileOutputStream(out.getPath())) {
			// Writes a 40 by 20 pixel JPEG where the camera would have saved its photo.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		TestApp.result(r, Activity.RESULT_OK, null);
		// Scale 0.5 of width 40 gives 20; the later scale 0.25 gives 10 from the same file, this
		// time passed as a data URI.
		assertEquals(20, width("take_photo"));
		TestApp.trigger(w, "select_image", "{\"scale\": 0.25}");
		r = TestApp.next(social);
		TestApp.result(r, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(out.getPath()))));
		assertEquals(10, width("select_image"));
		TestApp.trigger(w, "select_image", "{}");
		// A cancelled pick answers select_image with an error field.
		TestApp.result(TestApp.next(social), Activity.RESULT_CANCELED, null);
		assertTrue(shadowOf(w).getLastLoadedUrl().contains("(\"select_image\", {\"error\""));
	}

	int width(String event) throws Exception {
		String u = shadowOf(w).getLastLoadedUrl();
		assertTrue(u.startsWith("javascript:galveraReceive(\"" + event));
		// Parses the JSON between the first '{' and the closing ')' of the galveraReceive call,
		// then decodes its base64 "image" to measure the width.
		byte[] jpeg = Base64.decode(new JSONObject(u.substring(u.indexOf('{'), u.length() - 1)).getString("image"), 0);
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
	}

	@Test
	public void mailChooserGetsEveryFieldAndItsResultIsAnswered() throws Exception {
		TestApp.trigger(w, "send_mail", "{\"recipients\": \"a@x.org,b@x.org\", \"subject\": \"S\", \"body\": \"B\", \"cc_recipients\": \"c@x.org\", \"bcc_recipients\": \"d@x.org\"}");
		Activity r = TestApp.next(social);
		// The mail intent arrives wrapped in the started intent's EXTRA_INTENT.
		Intent mail = shadowOf(r).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// The comma-separated recipients become a two-entry array.
		assertArrayEquals(new String[] { "a@x.org", "b@x.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("S B c@x.org d@x.org", mail.getStringExtra(Intent.EXTRA_SUBJECT) + " " + mail.getStringExtra(Intent.EXTRA_TEXT) + " "
				+ mail.getStringArrayExtra(Intent.EXTRA_CC)[0] + " " + mail.getStringArrayExtra(Intent.EXTRA_BCC)[0]);
		TestApp.result(r, Activity.RESULT_OK, null);
		// MailCallback forwards the result code, so RESULT_OK shows up as -1.
		assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("(\"send_mail\", {\"result\":-1})"));
	}

	@Test
	public void queriesClipboardAndLogAnswer() throws Exception {
		// The expected answers are false for mail, the URL and the package, while responds_to
		// reports log as known and fly as unknown.
		assertTrue(TestApp.trigger(w, "can_send_mail", "{}").endsWith("{\"can_send_mail\":false})"));
		assertTrue(TestApp.trigger(w, "can_open_url", "{\"url\": \"http://example.org/\"}").endsWith("\"can_open\":false})"));
		assertTrue(TestApp.trigger(w, "get_supported_shares", "\"\"").endsWith("{\"mail\":true,\"sms\":true})"));
		assertTrue(TestApp.trigger(w, "is_bundle_installed", "{\"bundle\": \"com.example\"}").endsWith("\"is_installed\":false})"));
		assertTrue(TestApp.trigger(w, "responds_to", "{\"selectors\": [\"log\", \"fly\"]}").endsWith("{\"log\":true,\"fly\":false})"));
		assertTrue(TestApp.trigger(w, "wifi_status", "\"\"").contains("wifi_status"));
		ClipboardManager clip = (ClipboardManager) social.getSystemService(Context.CLIPBOARD_SERVICE);
		TestApp.trigger(w, "copy_to_clipboard", "{\"text\": \"hi\"}");
		// The empty second copy is expected to leave "hi" on the clipboard.
		TestApp.trigger(w, "copy_to_clipboard", "{\"text\": \"\"}");
		assertEquals("hi", clip.getPrimaryClip().getItemAt(0).getText().toString());
		TestApp.trigger(w, "log", "{\"text\": \"hello\"}");
		// JavaScript log text reaches Logger with a "JSLOG: " prefix under the Galvera tag.
		assertTrue(ShadowLog.getLogsForTag("Galvera").stream().anyMatch(l -> l.msg.equals("JSLOG: hello")));
	}

	@Test
	public void socialNetworksSignInThroughTheSdkOrTheSignInPage() throws Exception {
		// Sets the SDK's current token so GalveraFacebook can read it by reflection.
		AccessToken.setCurrentAccessToken(new AccessToken("fb-token", Set.of("email", "friends")));
		assertTrue(TestApp.trigger(w, "social_network_login", "{\"type\": \"Facebook\"}").contains("(\"social_network_login:facebook\", {\"type\":\"Facebook\",\"access_token\":\"fb-token\"})"));
		String ensure = "{\"type\": \"facebook\", \"access_token\": \"fb-token\", \"permissions\": [\"email\"]}";
		// email is among the token's permissions, so the check succeeds.
		assertTrue(TestApp.trigger(w, "social_network_ensure_permissions", ensure).contains("\"success\":true"));
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// The platform class loader cannot see the SDK class, so GalveraFacebook's lookup fails
		// and the answer reports sdk false.
		Thread.currentThread().setContextClassLoader(ClassLoader.getPlatformClassLoader());
		try {
			assertTrue(TestApp.trigger(w, "social_network_ensure_permissions", ensure).contains("\"sdk\":false"));
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
		assertTrue(TestApp.trigger(w, "social_network_ensure_permissions", ensure.replace("facebook", "twitter")).contains("not supported for TWITTER"));
		// An unknown network name makes the bridge's trigger return false.
		assertFalse(((GalveraWebAppBridge) shadowOf(w).getJavascriptInterface("galvera")).trigger("social_network_ensure_permissions", ensure.replace("facebook", "myspace")));
		// This sign-in opens the base URL's /socialnetworks/twitter page in a browser screen with
		// no close button, hence the single child.
		TestApp.trigger(w, "social_network_login", "{\"type\": \"twitter\"}");
		Activity r = TestApp.next(social);
		ViewGroup page = (ViewGroup) ((ViewGroup) TestApp.next(r).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, page.getChildCount());
		assertEquals(TestApp.server.url() + "/socialnetworks/twitter", shadowOf((android.webkit.WebView) page.getChildAt(0)).getLastLoadedUrl());
		TestApp.result(r, Activity.RESULT_OK, null);
		// The page finishing with RESULT_OK answers the login event with the network type.
		assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("(\"social_network_login:twitter\", {\"type\":\"twitter\"})"));
	}
}
