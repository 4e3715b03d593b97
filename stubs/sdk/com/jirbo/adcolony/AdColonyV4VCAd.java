// Stand-in for the AdColony SDK: a rewarded video ad that is never ready.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

	public boolean isReady() {
		return false;
	}

	/** There is no video to show. */
	public void show() {
	}
}
