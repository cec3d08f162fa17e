/*
 * Behaves like the photo callback but reports under select_image.
 */
package com.galvera.Galvera.communication;

public class SelectImageCallback extends TakePhotoCallback {
	public SelectImageCallback(GalveraWebAppEventImplementation implementation) {
		super(implementation);
		event = "select_image";
	}
}
