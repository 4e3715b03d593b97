// Stand-in for the Flurry ads SDK (FlurryAds): every fetch fails, as when no ad is available.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

public class FlurryAds {

	private static FlurryAdListener listener;

	private FlurryAds() {
	}

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	/** Tells the listener, on the main thread, that the space received no ad. */
	public static void fetchAd(Context context, final String adSpace, ViewGroup container, FlurryAdSize size) {
		final FlurryAdListener target = listener;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				target.spaceDidFailToReceiveAd(adSpace);
			}
		});
	}

	/** No ad was received, so there is nothing to display. */
	public static void displayAd(Context context, String adSpace, ViewGroup container) {
	}

	public static void removeAd(Context context, String adSpace, ViewGroup container) {
	}

	public static void setUserCookies(Map<String, String> cookies) {
	}
}
