// Stand-in for the AdColony SDK: the ad passed to AdColonyAdListener.
package com.jirbo.adcolony;

public class AdColonyAd {
}
