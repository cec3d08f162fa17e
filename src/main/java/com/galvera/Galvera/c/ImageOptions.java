/*
 * Scale factor and JPEG quality used when a photo is re-encoded.
 */
package com.galvera.Galvera.c;

public class ImageOptions {
	public double scale;
	public int quality;

	public ImageOptions(double scale, int quality) {
		this.scale = scale;
		this.quality = quality;
	}
}
