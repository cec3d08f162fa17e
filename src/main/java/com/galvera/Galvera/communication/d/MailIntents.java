/*
 * Builds an ACTION_SEND intent of type message/rfc822 from a Mail.
 */
package com.galvera.Galvera.communication.d;

import android.content.Intent;

import com.galvera.Galvera.c.Mail;

public class MailIntents {
	/**
	 * Splits comma-separated lists without trimming, so "a,b" gives two entries; null stays null.
	 */
	static String[] split(String s) { return s == null ? null : s.split(","); }

	public static Intent create(Mail mail) {
		return new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_EMAIL, split(mail.to))
				.putExtra(Intent.EXTRA_SUBJECT, mail.subject).putExtra(Intent.EXTRA_TEXT, mail.body)
				.putExtra(Intent.EXTRA_CC, split(mail.cc)).putExtra(Intent.EXTRA_BCC, split(mail.bcc));
	}
}
