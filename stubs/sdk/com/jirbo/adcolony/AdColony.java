// Stand-in for the AdColony SDK: configures nothing and never has a video ad available.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony {

	private static final String TAG = "AdColony";

	private AdColony() {
	}

	public static void setCustomID(String customId) {
	}

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i(TAG, "configure " + appId + ": no ads are served here");
	}

	/** Ad availability never changes here (no ad is ever available), so the listener is never called. */
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void pause() {
	}
}
