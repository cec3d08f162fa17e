package com.galvera.Galvera.communication;

public class SelectImageCallback extends TakePhotoCallback {
	public SelectImageCallback(GalveraWebAppEventImplementation x) {
		super(x);
		event = "select_image";
	}
}
