package com.galvera.Galvera.communication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvera.Galvera.communication.b.k;

import java.io.File;

public class r implements av {
	String a;
	com.galvera.Galvera.c.ImageOptions b;
	k c;

	public r(String photoName, com.galvera.Galvera.c.ImageOptions options, k cb) {
		a = photoName;
		b = options;
		c = cb;
	}

	public void a(int resultCode, Intent data, Bundle extras) {
		c.a(resultCode == Activity.RESULT_OK ? q.a(Uri.fromFile(new File(com.galvera.Galvera.c.FileUtils.folder(), a)), b) : null);
	}
}
