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
		Intent i = getIntent();
		String t = i.getStringExtra("type"), l = i.getStringExtra("button");
		EditText e = new EditText(this);
		e.setText(i.getStringExtra("text"));
		e.setHint(i.getStringExtra("hint"));
		e.setInputType("password".equals(t) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: "email".equals(t) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
				: "number".equals(t) ? InputType.TYPE_CLASS_NUMBER
				: "textarea".equals(t) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
		Button b = new Button(this);
		b.setText(l == null || l.isEmpty() ? getString(R.string.galvera_done_text) : l);
		b.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putExtra("text", e.getText().toString()));
			finish();
		});
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(e);
		ll.addView(b);
		setContentView(ll);
	}
}
