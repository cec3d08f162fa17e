package com.galvera.Galvera.communication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Photos {
	public static int count;

	public static String load(Uri uri, com.galvera.Galvera.c.ImageOptions o) {
		try (InputStream in = Host.activity().getContentResolver().openInputStream(uri)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * o.scale)), Math.max(1, (int) (b.getHeight() * o.scale)), true);
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, o.quality, s);
			return com.galvera.Galvera.Utils.base64(s.toByteArray());
		} catch (Exception e) {
			return null;
		}
	}
}
