// Stand-in for the Flurry ads SDK: an interstitial that never becomes ready.
package com.flurry.android.ads;

import android.content.Context;

public class FlurryAdInterstitial {

	public FlurryAdInterstitial(Context context, String adSpace) {
	}

	/** No ad is available, so the fetch leaves the interstitial not ready. */
	public void fetchAd() {
	}

	public boolean isReady() {
		return false;
	}

	public void displayAd() {
	}
}
