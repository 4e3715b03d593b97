// Stand-in for the Woobi offers SDK: there are no offers, reported as an error to the calling activity.
package com.woobi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Woobi {

	private Woobi() {
	}

	/** If the activity listens for Woobi events it hears, on the main thread, that no offers could be shown. */
	public static void showOffers(Activity activity, String appId, String clientId) {
		if (!(activity instanceof WoobiEventListener)) {
			return;
		}
		final WoobiEventListener listener = (WoobiEventListener) activity;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onError(new WoobiError("No offers available"));
			}
		});
	}
}
