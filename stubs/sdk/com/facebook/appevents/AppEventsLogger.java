// Stand-in for the Facebook core SDK (app events): records nothing and sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
	}
}
