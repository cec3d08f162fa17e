/*
 * Reports a permission request result for one social network. success is true only when the result
 * is Boolean.TRUE, so null or any other value counts as failure. The event name ends with the
 * network's lowercase enum name, as in social_network_ensure_permissions:<name>.
 */
package com.galvera.Galvera.communication;

import com.galvera.Galvera.communication.b.Callback;
import com.galvera.Galvera.communication.socialnetworks.SocialNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class EnsurePermissionsCallback implements Callback {
	GalveraWebAppEventImplementation implementation;
	JSONObject data;
	SocialNetwork type;

	public EnsurePermissionsCallback(GalveraWebAppEventImplementation implementation, JSONObject data, SocialNetwork type) {
		this.implementation = implementation;
		this.data = data;
		this.type = type;
	}

	public void onResult(Object result) {
		try {
			data.put("success", Boolean.TRUE.equals(result));
		} catch (JSONException e) {}
		if (implementation.webView != null)
			implementation.webView.send("social_network_ensure_permissions:" + type.name().toLowerCase(), data);
	}
}
