/*
 * When an OAuth activity returns, whatever its result, starts a user refresh and immediately sends
 * social_network_login:<network> with the network's lowercase name. The message to the web view
 * does not wait for the refreshed user.
 */
package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.socialnetworks.SocialNetwork;

import java.util.Map;

public class OauthCallback implements ActivityResultCallback {
	GalveraWebAppEventImplementation implementation;
	SocialNetwork type;

	public OauthCallback(GalveraWebAppEventImplementation implementation, SocialNetwork type) {
		this.implementation = implementation;
		this.type = type;
	}

	public void onActivityResult(int resultCode, Intent data, Bundle extras) {
		com.galvera.Galvera.a.AccountStore.fetchUser();
		if (implementation.webView != null)
			implementation.webView.send("social_network_login:" + type.name().toLowerCase(), com.galvera.Galvera.Utils.json(Map.of("type", type.name().toLowerCase())));
	}
}
