// Stand-in for the Pushbots push SDK: registers nothing, so no push message arrives.
package com.pushbots.push;

import android.app.Activity;

public class Pushbots {

	private static final Pushbots INSTANCE = new Pushbots();

	private Pushbots() {
	}

	public static Pushbots sharedInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
	}
}
