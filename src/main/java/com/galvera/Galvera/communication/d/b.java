package com.galvera.Galvera.communication.d;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.av;
import com.galvera.Galvera.communication.b.k;

public class b implements av {
	k a;

	public b(k cb) { a = cb; }

	public void a(int resultCode, Intent data, Bundle extras) { a.a(resultCode); }
}
