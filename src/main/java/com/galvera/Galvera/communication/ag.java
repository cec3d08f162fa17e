package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.socialnetworks.f;

import java.util.Map;

public class ag implements av {
	GalveraWebAppEventImplementation a;
	f b;

	public ag(GalveraWebAppEventImplementation x, f type) {
		a = x;
		b = type;
	}

	public void a(int resultCode, Intent data, Bundle extras) {
		com.galvera.Galvera.a.AccountStore.fetchUser();
		if (a.webView != null)
			a.webView.a("social_network_login:" + b.name().toLowerCase(), com.galvera.Galvera.Utils.json(Map.of("type", b.name().toLowerCase())));
	}
}
