package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvera.Galvera.communication.b.k;

public class t implements av {
	com.galvera.Galvera.c.ImageOptions a;
	k b;

	public t(com.galvera.Galvera.c.ImageOptions options, k cb) {
		a = options;
		b = cb;
	}

	public void a(int resultCode, Intent data, Bundle extras) {
		b.a(resultCode == Activity.RESULT_OK && extras.containsKey("uri") ? q.a(Uri.parse(extras.getString("uri")), a) : null);
	}
}
