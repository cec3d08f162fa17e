/*
 * Pairs an item type with the file path whose contents are uploaded.
 */
package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.ItemType;

public class UploadItem {
	public ItemType type;
	public String path;

	public UploadItem(ItemType type, String path) {
		this.type = type;
		this.path = path;
	}
}
