package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.ItemType;

public class a_2 {
	public ItemType a;
	public String b;

	public a_2(ItemType type, String path) {
		a = type;
		b = path;
	}
}
