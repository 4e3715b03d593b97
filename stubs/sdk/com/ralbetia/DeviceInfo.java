// Stand-in for the Ralbetia ad SDK: device facts sent with ad requests.
package com.ralbetia;

final class DeviceInfo {

	private DeviceInfo() {
	}

	/** Nothing is cached, so there is nothing to refresh. */
	static void refresh() {
	}

	static String getPlatform() {
		return "android";
	}
}
