// Stand-in for the Adxmi offers wall SDK: there are no offers, so no wall is shown.
package net.adxmi.android.os;

import android.content.Context;
import android.util.Log;

public class OffersManager {

	private static final OffersManager INSTANCE = new OffersManager();

	private OffersManager() {
	}

	public static OffersManager getInstance(Context context) {
		return INSTANCE;
	}

	public static void setUsingServerCallBack(boolean useServerCallBack) {
	}

	public void onAppLaunch() {
	}

	public void setCustomUserId(String userId) {
	}

	public void showOffersWall() {
		Log.i("Adxmi", "showOffersWall: no offers are available here");
	}
}
