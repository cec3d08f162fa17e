/*
 * Shows one text field with a confirm button and returns the entered text as the "text" extra with
 * RESULT_OK; leaving with Back gives the default RESULT_CANCELED and no data.
 */
package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvera.Galvera.R;

public class GalveraTextInputActivity extends Activity {
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		Intent intent = getIntent();
		String type = intent.getStringExtra("type"), label = intent.getStringExtra("button");
		EditText input = new EditText(this);
		input.setText(intent.getStringExtra("text"));
		input.setHint(intent.getStringExtra("hint"));
		// Maps "password", "email", "number" and "textarea" to their input types; null or any
		// other value gives plain text.
		input.setInputType("password".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: "email".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
				: "number".equals(type) ? InputType.TYPE_CLASS_NUMBER
				: "textarea".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
		Button done = new Button(this);
		// A null or empty label falls back to the galvera_done_text string resource.
		done.setText(label == null || label.isEmpty() ? getString(R.string.galvera_done_text) : label);
		done.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putExtra("text", input.getText().toString()));
			finish();
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(input);
		layout.addView(done);
		setContentView(layout);
	}
}
