/*
 * Plain holder for an email's recipients, subject and body; the three-argument constructor leaves
 * cc and bcc null.
 */
package com.galvera.Galvera.c;

public class Mail {
	public String to, subject, body, cc, bcc;

	public Mail(String to, String subject, String body) { this(to, subject, body, null, null); }

	public Mail(String to, String subject, String body, String cc, String bcc) {
		this.to = to;
		this.subject = subject;
		this.body = body;
		this.cc = cc;
		this.bcc = bcc;
	}
}
