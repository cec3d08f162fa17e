/*
 * Replaces the WebView's own handling of date fields, text-like fields and textareas with Android
 * UI. Injected JavaScript intercepts focus on those fields and calls datePicker or textInput on
 * the galverainput object with a numeric request id. It also leaves a window callback named
 * datepicker_cb_<id> or textinput_cb_<id> that writes the chosen value back into the field. The
 * Java side shows a DatePickerDialog or starts the text-input screen for a result. It passes the
 * request id to the listener or callback object it creates.
 */
package com.galvera.Galvera.communication;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.galvera.Galvera.view.GalveraWebView;

@SuppressWarnings("unused")
public class GalveraWebViewInputExtensions {

	/**
	 * Listens in the capture phase (third argument true) because focus events do not bubble. The
	 * data-focused flag blocks a second dialog while one is open, and window.ieDateInputDisabled
	 * turns the hook off. Months are zero-based between page and dialog: a stored month '07' is
	 * sent as 6, and an empty or partial value falls back to today's date. The callback adds one
	 * back and zero-pads, so month 6 and day 9 become '07' and '09'.
	 */
	public static String DATE_PICKER_JS_SNIPPET = 
			"document.body.addEventListener('focus', function (e) { " +
					"if (window.ieDateInputDisabled) { " +
					"return; " +
					"} " +
					"var target = e.target; " +
					"if (target.tagName.toLowerCase() != 'input' || target.getAttribute('type') !== 'date') { " +
					"return; " +
					"} " +
					"e.preventDefault(); " +
					"e.stopPropagation(); " +
					"if (target.getAttribute('data-focused') == '1') { " +
					"return; " +
					"} " +
					" " +
					"target.setAttribute('data-focused', '1'); " +
					"target.blur(); " +
					"var value = target.value; " +
					"var parts = value.split('-'); " +
					"if (parts.length < 3) { " +
					"var curdate = new Date(); " +
					"parts = [curdate.getFullYear(), curdate.getMonth(), curdate.getDate()]; " +
					"} else { " +
					"parts[1] = Number(parts[1]) - 1; " +
					"} " +
					"var y = Number(parts[0]); " +
					"var m = Number(parts[1]); " +
					"var d = Number(parts[2]); " +
					"window.next_date_picker_id = window.next_date_picker_id || 0; " +
					"id = window.next_date_picker_id++; " +
					"galverainput.datePicker(id, y, m, d); " +
					"console.log('write opening ' + id); " +
					"window['datepicker_cb_' + id] = function (year, month, day) { " +
					"delete window['datepicker_cb_' + id]; " +
					"month++; " +
					"if (month < 10) { " +
					"month = '0' + month;  " +
					"} " +
					"if (day < 10) { " +
					"day = '0' + day; " +
					"} " +
					"target.value = year + '-' + month + '-' + day; " +
					"target.setAttribute('data-focused', '0'); " +
					" " +
					"} " +
					"}, true);";
	
	/**
	 * The same capture-phase focus hook, for textareas and for inputs of type text, password,
	 * email or number. data-disable-ie='1' on a field or window.ieTextInputDisabled opts out. The
	 * snippet ends inside a single-quoted string, the fallback for data-action-label, so it is
	 * only valid joined with a label and TEXT_INPUT_JS_SNIPPET_2H.
	 */
	public static String TEXT_INPUT_JS_SNIPPET_1H = 
			"document.body.addEventListener('focus', function (e) { " +
					"if (window.ieTextInputDisabled) { " +
					"return; " +
					"} " +
					"var target = e.target; " +
					"if (target.tagName.toLowerCase() != 'input' && target.tagName.toLowerCase() != 'textarea') { " +
					"return; " +
					"} " +
					"if (target.tagName.toLowerCase() == 'input' && ['text', 'password', 'email', 'number'].indexOf(target.type) == -1) { " +
					"return; " +
					"} " +
					"e.preventDefault(); " +
					"e.stopPropagation(); " +
					"if (target.getAttribute('data-focused') == '1' || target.getAttribute('data-disable-ie') == '1') { " +
					"return; " +
					"} " +
					" " +
					"target.setAttribute('data-focused', '1'); " +
					"target.blur(); " +
					"var type = 'text'; " +
					"if (target.tagName.toLowerCase() == 'textarea') { " +
					"type = 'textarea' " +
					"} else if (target.type != null) { " +
					"type = target.type; " +
					"} " +
					"var value = target.value; " +
					"window.next_text_input_id = window.next_text_input_id || 0; " +
					"id = window.next_text_input_id++; " +
					"galverainput.textInput(id, value || '', type, target.getAttribute('placeholder') || '', target.getAttribute('data-action-label') || '";

	/**
	 * Closes that string literal and the textInput call, then registers the result callback. The
	 * callback stores the result code in data-last-exit-code, sets the value and clears
	 * data-focused. It then dispatches a change event so page listeners see the new value, using
	 * createEvent where the Event constructor is missing.
	 */
	public static String TEXT_INPUT_JS_SNIPPET_2H =
					"'); " +
					"console.log('write opening ' + id); " +
					"window['textinput_cb_' + id] = function (input, resultCode) { " +
					"delete window['textinput_cb_' + id]; " +
					"target.setAttribute('data-last-exit-code', resultCode); " +
					"target.value = input; " +
					"target.setAttribute('data-focused', '0'); " +
					"var evt; " +
					"if (window.Event) {" +
					" evt = new Event('change'); " +
					"} else {" +
					"evt = document.createEvent('HTMLEvents'); " +
					"evt.initEvent('change', false, true);" +
					"} " +
					"target.dispatchEvent(evt);  " +
					"} " +
					"}, true);";

	/**
	 * Supplies the Context for the date dialog.
	 */
	GalveraWebView webView;

	public GalveraWebViewInputExtensions(GalveraWebView galveraWebView) {
		webView = galveraWebView;
	}

	/**
	 * The label is inserted verbatim between single quotes, so it must be valid inside a
	 * single-quoted JavaScript string.
	 */
	public static String textInputJsSnippet(String label) {
		return TEXT_INPUT_JS_SNIPPET_1H + label + TEXT_INPUT_JS_SNIPPET_2H;
	}

	@JavascriptInterface
	public void datePicker(String pickerId, int year, int month, int dayOfMonth) {
		// JavascriptInterface methods are called on a WebView background thread, while the dialog
		// has to be built on the main thread, so the work is posted there.
		new Handler(Looper.getMainLooper()).post(() -> {
			DatePickerDialog datepick = new DatePickerDialog(webView.getContext(), new DatePickerListener(this, pickerId), year, month, dayOfMonth);
			datepick.show();
		});
	}

	@JavascriptInterface
	public void textInput(String pickerId, String value, String type, String hint, String label) {
		
		// The extras text, hint, type and button carry the field's value, placeholder, input type
		// and action label to the TEXT_INPUT screen. The callback keeps the original value and the
		// request id.
		Intent intent = com.galvera.Galvera.view.Screens.intent(com.galvera.Galvera.view.Screen.TEXT_INPUT);
		intent.putExtra("text", value);
		intent.putExtra("hint", hint);
		intent.putExtra("type", type);
		intent.putExtra("button", label);
		
		com.galvera.Galvera.view.Screens.startForResult(intent, new TextInputCallback(this, value, pickerId));
	}
}
