/*
 * Passes a picked date to the page by calling its datepicker_cb_<id> function with the year, month
 * and day.
 */
package com.galvera.Galvera.communication;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	GalveraWebViewInputExtensions extensions;
	String id;

	public DatePickerListener(GalveraWebViewInputExtensions extensions, String id) {
		this.extensions = extensions;
		this.id = id;
	}

	/**
	 * The month comes straight from DatePicker, which counts from 0, so January arrives as 0.
	 */
	public void onDateSet(DatePicker view, int year, int month, int day) { extensions.webView.evaluateJavascript("datepicker_cb_" + id + "(" + year + ", " + month + ", " + day + ")", null); }
}
