// Stand-in for the Facebook Audience Network SDK: the error passed to InterstitialAdListener.onError.
package com.facebook.ads;

public class AdError {
}
