// Stand-in for the Facebook Audience Network SDK: an interstitial that never has an ad loaded.
package com.facebook.ads;

public class InterstitialAd implements Ad {

	/** Nothing is ever loaded, so nothing is shown. */
	public boolean show() {
		return false;
	}
}
