// Stand-in for the Flurry ads SDK: ad sizes.
package com.flurry.android;

public enum FlurryAdSize {
	FULLSCREEN
}
