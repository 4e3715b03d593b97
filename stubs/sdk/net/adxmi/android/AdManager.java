// Stand-in for the Adxmi SDK: initialises nothing.
package net.adxmi.android;

import android.content.Context;

public class AdManager {

	private static final AdManager INSTANCE = new AdManager();

	private AdManager() {
	}

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Ignores both arguments, unlike the real SDK, which initialises with them.
	 */
	public void init(String appId, String appSecret) {
	}

	public void setEnableDebugLog(boolean enable) {
	}
}
