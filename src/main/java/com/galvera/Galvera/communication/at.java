package com.galvera.Galvera.communication;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class at implements DatePickerDialog.OnDateSetListener {
	GalveraWebViewInputExtensions a;
	String b;

	public at(GalveraWebViewInputExtensions ext, String id) {
		a = ext;
		b = id;
	}

	public void onDateSet(DatePicker v, int y, int m, int d) { a.webView.evaluateJavascript("datepicker_cb_" + b + "(" + y + ", " + m + ", " + d + ")", null); }
}
