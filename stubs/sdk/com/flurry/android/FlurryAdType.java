// Stand-in for the Flurry ads SDK: the ad type passed to FlurryAdListener.shouldDisplayAd (never called here).
package com.flurry.android;

public enum FlurryAdType {
}
