package com.galvera.Galvera.communication.d;

import android.content.Intent;

import com.galvera.Galvera.c.h;

public class a_2 {
	static String[] b(String s) { return s == null ? null : s.split(","); }

	public static Intent a(h mail) {
		return new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_EMAIL, b(mail.a))
				.putExtra(Intent.EXTRA_SUBJECT, mail.b).putExtra(Intent.EXTRA_TEXT, mail.c)
				.putExtra(Intent.EXTRA_CC, b(mail.d)).putExtra(Intent.EXTRA_BCC, b(mail.e));
	}
}
