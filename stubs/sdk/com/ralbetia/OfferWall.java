// Stand-in for the Ralbetia ad SDK: offer wall state.
package com.ralbetia;

final class OfferWall {

	static volatile boolean hasRecommendedCampaigns;

	private OfferWall() {
	}

	static void setHasRecommendedCampaigns(boolean has) {
		hasRecommendedCampaigns = has;
	}
}
