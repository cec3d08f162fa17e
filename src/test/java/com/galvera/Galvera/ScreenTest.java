/*
 * Robolectric tests of the social screen's native side. Each test takes the web view from
 * TestApp.screen, fires web-app events through the bridge registered as galvera, and checks the
 * Android views, dialogs, started activities or page reply that follow. Views are found by
 * position: the top bar is the first child of the web view's parent, and the side menu and a
 * loading view are children 1 and 2 of its grandparent. A change in the layout's child order
 * therefore breaks start() and every test.
 */
package com.galvera.Galvera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvera.Galvera.communication.GalveraWebAppBridge;
import com.galvera.Galvera.view.GalveraSocialActivity;
import com.galvera.Galvera.view.WebAppView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	WebAppView w;
	Activity social;
	TextView top;
	ViewGroup menu;

	@Before
	public void start() throws Exception {
		w = TestApp.screen();
		social = (Activity) w.getContext();
		top = (TextView) ((ViewGroup) w.getParent()).getChildAt(0);
		menu = (ViewGroup) ((ViewGroup) w.getParent().getParent()).getChildAt(1);
	}

	@Test
	public void pageLoadPingsAndPongHidesTheLoadingView() throws Exception {
		// onPageFinished is called by hand, since Robolectric loads no page. The app is then
		// expected to send ping and to inject a script that calls galverainput.textInput with the
		// field's placeholder and data-action-label, with Done as the default label.
		shadowOf(w).getWebViewClient().onPageFinished(w, TestApp.server.url());
		assertTrue(TestApp.sent(w, "ping").endsWith("(\"ping\", {})"));
		assertTrue(shadowOf(w).getLastEvaluatedJavascript().contains("'email', 'number']"));
		assertTrue(shadowOf(w).getLastEvaluatedJavascript().contains("galverainput.textInput(id, value || '', type, target.getAttribute('placeholder') || '', target.getAttribute('data-action-label') || 'Done'"));
		// The pong reply is expected to hide the loading view, child 2 of the grandparent.
		TestApp.trigger(w, "pong", "{}");
		assertEquals(View.GONE, ((ViewGroup) w.getParent().getParent()).getChildAt(2).getVisibility());
	}

	@Test
	public void topBarAndSideMenuFollowTheWebApp() throws Exception {
		TestApp.trigger(w, "topbar_data", "{\"title\": \"Friends\"}");
		assertEquals("Friends", top.getText().toString());
		// Only menu entries that have a path get a row: two entries are given and one is shown.
		TestApp.trigger(w, "sidemenu_data", "[{\"title\": \"Home\", \"path\": \"/home\"}, {\"title\": \"No path\"}]");
		assertEquals(1, menu.getChildCount());
		TestApp.trigger(w, "sidemenu_toggle", "{}");
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Clicking a row loads its path under the server URL and closes the menu.
		menu.getChildAt(0).performClick();
		assertEquals(TestApp.server.url() + "/home", shadowOf(w).getLastLoadedUrl());
		assertEquals(View.GONE, menu.getVisibility());
		((GalveraWebAppBridge) shadowOf(w).getJavascriptInterface("galvera")).setDisableMenuSwipe(true);
		// Menu swipe was just disabled through the bridge, so this swipe must leave the menu
		// closed.
		swipe();
		assertEquals(View.GONE, menu.getVisibility());
		((GalveraWebAppBridge) shadowOf(w).getJavascriptInterface("galvera")).setDisableMenuSwipe(false);
		// With swipe enabled again, the same gesture opens the menu.
		swipe();
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	/**
	 * A 290-pixel rightward swipe at one height, sent straight to the web view's onTouchEvent as a
	 * down and an up with the same time and no move events between them.
	 */
	void swipe() {
		long t = SystemClock.uptimeMillis();
		w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 50, 0));
	}

	@Test
	public void fullscreenOnlyWhileTheSocialScreenIsInFront() throws Exception {
		// set_fullscreen is expected to hide the top bar only while Host's activity is the social
		// activity. With another activity set, the bar stays visible.
		com.galvera.Galvera.communication.Host.setActivity(new Activity());
		TestApp.trigger(w, "set_fullscreen", "{\"fullscreen\": true}");
		assertEquals(View.VISIBLE, top.getVisibility());
		com.galvera.Galvera.communication.Host.setActivity(social);
		TestApp.trigger(w, "set_fullscreen", "{\"fullscreen\": true}");
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void actionListPickIsAnswered() throws Exception {
		// The list has id 3, and picking item 1, Copy, is expected to send show_action_list:3 with
		// index 1.
		TestApp.trigger(w, "show_action_list", "{\"title\": \"Share\", \"id\": 3, \"buttons\": [\"Mail\", \"Copy\"]}");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// trigger first resets the URL to about:blank, so the expected reply must be loaded while
		// trigger idles the main looper.
		assertTrue(TestApp.trigger(w, "pong", "{}").endsWith("(\"show_action_list:3\", {\"index\":1})"));
	}

	@Test
	public void screensOpenAndTellWhenTheyEnd() throws Exception {
		TestApp.trigger(w, "open_galvera", "{\"path\": \"/here\"}");
		assertEquals(TestApp.server.url() + "/here", shadowOf(w).getLastLoadedUrl());
		// open_browser is expected to start an activity r, which starts the browser for a result.
		// The test follows both with TestApp.next.
		TestApp.trigger(w, "open_browser", "{\"url\": \"http://example.org/\", \"id\": 4, \"modal\": true, \"show_toolbar\": false}");
		Activity r = TestApp.next(social), browser = TestApp.next(r);
		WebView page = (WebView) ((ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("http://example.org/", shadowOf(page).getLastLoadedUrl());
		// Navigating to a URL under the server's base is expected to finish the browser.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestApp.server.url() + "/done");
		assertTrue(browser.isFinishing());
		// Giving r a cancelled result is expected to tell the page browser_closed, with the id 4
		// that was passed to open_browser.
		TestApp.result(r, Activity.RESULT_CANCELED, null);
		assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("(\"browser_closed\", {\"id\":4})"));
		// open_editor_with_session opens another social activity whose web view loads /editor/
		// plus the session id.
		TestApp.trigger(w, "open_editor_with_session", "{\"id\": \"s1\"}");
		r = TestApp.next(social);
		assertEquals(TestApp.server.url() + "/editor/s1", shadowOf(((GalveraSocialActivity) TestApp.next(r)).webView).getLastLoadedUrl());
		TestApp.result(r, Activity.RESULT_OK, null);
		assertTrue(shadowOf(w).getLastLoadedUrl().contains("editor_closed"));
		TestApp.trigger(w, "play_video", "{\"url\": \"http://example.org/v.mp4\"}");
		r = TestApp.next(social);
		Activity video = TestApp.next(r);
		TestApp.result(r, Activity.RESULT_OK, null);
		assertTrue(shadowOf(w).getLastLoadedUrl().contains("video_closed"));
		// close_webview is expected to finish the video activity that is still open.
		TestApp.trigger(w, "close_webview", "{}");
		assertTrue(video.isFinishing());
	}

	@Test
	public void urlsAndBundlesOpenOnlyWhenTheDeviceCan() throws Exception {
		TestApp.trigger(w, "open_url", "{\"url\": \"http://example.org/\"}");
		TestApp.trigger(w, "start_bundle", "{\"bundle\": \"com.example.game\"}");
		// Until the package manager can resolve either intent, nothing is started.
		assertNull(shadowOf(social).getNextStartedActivity());
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.game";
		info.activityInfo.name = "Main";
		shadowOf(social.getPackageManager()).addResolveInfoForIntent(view, info);
		// The launcher intent is registered for the package so that start_bundle can find its main
		// activity.
		shadowOf(social.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), info);
		TestApp.trigger(w, "open_url", "{\"url\": \"http://example.org/\"}");
		assertEquals(view.getData(), shadowOf(social).getNextStartedActivity().getData());
		TestApp.trigger(w, "start_bundle", "{\"bundle\": \"com.example.game\"}");
		assertEquals("com.example.game", shadowOf(social).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void validStorePanelOpensItsUrl() throws Exception {
		// The JSON is left without its closing brace so a button can be appended. Without a
		// button, no dialog appears.
		String store = "{\"x\": 0, \"y\": 0, \"width\": 200, \"height\": 100, \"text_size\": 12, \"offer\": {\"title\": \"Gold\", \"url\": \"http://example.org/gold\"}";
		TestApp.trigger(w, "open_store", store + "}");
		assertNull(ShadowDialog.getLatestDialog());
		TestApp.trigger(w, "open_store", store + ", \"button\": {\"label\": \"Buy\", \"url\": \"http://example.org/buy\"}}");
		// The panel's first child holds the button at index 1. Clicking it opens the button's URL,
		// not the offer's.
		ViewGroup panel = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("http://example.org/buy", shadowOf(social).getNextStartedActivity().getDataString());
	}
}
