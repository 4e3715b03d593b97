// Stand-in for the Woobi offers SDK: offers wall callbacks.
package com.woobi;

public interface WoobiEventListener {

	void onInitialized();

	void onError(WoobiError error);

	void onShowOffers();

	void onCloseOffers();

	void onShowPopup();

	void onClosePopup();

	void onShowWoobProDialog();

	void onCloseWoobProDialog();
}
