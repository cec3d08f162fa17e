// Stand-in for a game that embeds the SDK: its activity starts Galvera and shows the social screen.
package com.galvera.stubs;

import android.app.Activity;
import android.os.Bundle;

import com.galvera.Galvera.Galvera;

public class ExampleGame extends Activity {
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		Galvera.initialize(this);
		Galvera.showGalvera();
	}
}
