/*
 * Host-app entry point: initialize must run first, because it stores the activity that the account
 * and A/B test loaders then use for preferences. It then loads status, saved credentials and A/B
 * test selections. showGalvera opens the social web app at the configured default path, and
 * hideGalvera finishes it only when it is the current host activity.
 */
package com.galvera.Galvera;

import android.app.Activity;

import com.galvera.Galvera.communication.Host;
import com.galvera.Galvera.view.GalveraSocialActivity;

public class Galvera {
	public static void initialize(Activity activity) {
		Host.setActivity(activity);
		com.galvera.Galvera.e.Status.initialize();
		com.galvera.Galvera.a.AccountStore.load();
		com.galvera.Galvera.communication.a.AbTests.load();
	}

	public static void showGalvera() {
		com.galvera.Galvera.view.SocialScreen.openWebApp(com.galvera.Galvera.e.Settings.get("kGalveraDefaultPathKey"), com.galvera.Galvera.view.LoadingStyle.OLD_OR_NEW_ACTIVITY, null);
	}

	public static void hideGalvera() {
		if (Host.activity() instanceof GalveraSocialActivity)
			Host.activity().finish();
	}
}
