// Stand-in for the Ralbetia ad SDK: the ad screen launcher; a plain class that shows no ad.
package com.ralbetia;

import android.app.Activity;

public final class RalbetiaActivity {

	private RalbetiaActivity() {
	}

	/** There is no ad to show here, so the pending showAds call hears NotAvailable. */
	public static void launch(Activity activity, String source, boolean interstitial, String adUnitId) {
		Ralbetia.DEBUG("launch " + adUnitId + " from " + source + ": no ad to show");
		Ralbetia.reportStatus(Ralbetia.Status.NotAvailable);
	}
}
