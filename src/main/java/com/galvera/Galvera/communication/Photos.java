/*
 * Turns an image URI into a Base64 JPEG string: decode, resize by options.scale, then compress at
 * options.quality. Any failure returns null, including an undecodable image whose bitmap comes
 * back null.
 */
package com.galvera.Galvera.communication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Photos {
	public static int count;

	public static String load(Uri uri, com.galvera.Galvera.c.ImageOptions options) {
		try (InputStream in = Host.activity().getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// Each side is at least 1 pixel: 1000x600 at scale 0.25 gives 250x150, while scale
			// 0.0001 gives 1x1 instead of a zero size, which createScaledBitmap rejects.
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * options.scale)), Math.max(1, (int) (bitmap.getHeight() * options.scale)), true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out);
			return com.galvera.Galvera.Utils.base64(out.toByteArray());
		} catch (Exception e) {
			return null;
		}
	}
}
