package com.galvera.Galvera.communication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class q {
	public static int a;

	public static String a(Uri uri, com.galvera.Galvera.c.o o) {
		try (InputStream in = g.b().getContentResolver().openInputStream(uri)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * o.a)), Math.max(1, (int) (b.getHeight() * o.a)), true);
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, o.b, s);
			return com.galvera.Galvera.t.a(s.toByteArray());
		} catch (Exception e) {
			return null;
		}
	}
}
