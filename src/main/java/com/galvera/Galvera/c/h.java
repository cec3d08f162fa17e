package com.galvera.Galvera.c;

public class h {
	public String a, b, c, d, e;

	public h(String to, String subject, String body) { this(to, subject, body, null, null); }

	public h(String to, String subject, String body, String cc, String bcc) {
		a = to;
		b = subject;
		c = body;
		d = cc;
		e = bcc;
	}
}
