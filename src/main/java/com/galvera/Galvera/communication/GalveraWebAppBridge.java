/*
 * Exposes methods to JavaScript in a WebAppView and routes named web events, by reflection, to
 * EXT_-prefixed methods of GalveraWebAppEventImplementation. The constructor builds that
 * implementation and subscribes it to session, upload, login, error and A/B test notifications.
 * destroy unsubscribes it from all five and releases it.
 */
package com.galvera.Galvera.communication;

import android.webkit.JavascriptInterface;

import com.galvera.Galvera.a.AccountStore;
import com.galvera.Galvera.view.WebAppView;

import java.lang.reflect.Method;

import org.json.JSONTokener;

public class GalveraWebAppBridge {
	private GalveraWebAppEventImplementation implementation = null;
	private WebAppView view = null;
	
	public GalveraWebAppBridge(WebAppView galveraWebView) {
		view = galveraWebView;
		// implementation is always null on a new instance, so this condition only skips setup when
		// no view is given.
		if(implementation == null && view != null) {
			implementation = new GalveraWebAppEventImplementation(view);
			com.galvera.Galvera.c.a.Sessions.addListener(implementation);
			com.galvera.Galvera.communication.upload.Uploads.addListener(implementation);
			AccountStore.addLoginListener(implementation);
			AccountStore.addErrorListener(implementation);
			com.galvera.Galvera.communication.a.AbTests.addListener(implementation);
		}
	}
	
	/**
	 * Unsubscribes from every source before implementation.destroy(), so no source still refers to
	 * it afterwards.
	 */
	public void destroy() {
		com.galvera.Galvera.c.a.Sessions.removeListener(implementation);
		com.galvera.Galvera.communication.upload.Uploads.removeListener(implementation);
		AccountStore.removeLoginListener(implementation);
		AccountStore.removeErrorListener(implementation);
		com.galvera.Galvera.communication.a.AbTests.removeListener(implementation);
		
		implementation.destroy();
		implementation = null;
	}
	
	@JavascriptInterface
	public void setDisableMenuSwipe(boolean disabled) {
		if(view != null)
			view.setDisableMenuSwipe(disabled);
	}

	@JavascriptInterface
	public boolean trigger(String event, String data) {
		boolean isSuccess = false;

		// An ap_convert event is never dispatched and returns false.
		if(event == null || !event.equals("ap_convert")) {
			Object dataObj = null;
			try {
				// nextValue turns data into a JSONObject, JSONArray, String, Boolean, Number
				// subtype or JSONObject.NULL, and that runtime class picks the handler. For
				// example, '{"x":1}' needs EXT_event(JSONObject), and '5' needs
				// EXT_event(Integer).
				dataObj = new JSONTokener(data).nextValue();
			} catch (Exception ex) {
				com.galvera.Galvera.d.Logger.info("Problems creating parameter object from data: " + data + ", " + ((dataObj == null) ? "null" : dataObj.getClass().toString()));
				return isSuccess;
			}

			Method m = null;
			try {
				if(dataObj == null) {
					// getDeclaredMethod matches the exact declared parameter class, so a handler
					// taking Object or Number will not match a parsed Integer.
					m = GalveraWebAppEventImplementation.class.getDeclaredMethod("EXT_" + event);
				} else
					m = GalveraWebAppEventImplementation.class.getDeclaredMethod("EXT_" + event, dataObj.getClass());
			} catch(Exception ex) {
				com.galvera.Galvera.d.Logger.warning("Could not find implementation for: " + event + ", " + dataObj.getClass().toString());
				return isSuccess;
			}

			if(m != null && implementation != null) {
				try {
					m.invoke(implementation, dataObj);
				} catch (Exception ex) {
					ex.printStackTrace();
					com.galvera.Galvera.d.Logger.error("Error invoking implementation method for webapp event: " + event + ", " + ex.getMessage());
					return isSuccess;
				}
			} else {
				return isSuccess;
			}

			// true is returned only after the handler has run without throwing.
			isSuccess = true;
		}
		return isSuccess;
	}
}
