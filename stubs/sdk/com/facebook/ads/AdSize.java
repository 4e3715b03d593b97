// Stand-in for the Facebook Audience Network SDK: banner sizes.
package com.facebook.ads;

public final class AdSize {

	public static final AdSize BANNER_320_50 = new AdSize();

	private AdSize() {
	}
}
