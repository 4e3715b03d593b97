// Stand-in for the Ralbetia ad SDK: parameters sent with every request.
package com.ralbetia;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CommonParams {

	private CommonParams() {
	}

	static void addTo(List<NameValuePair> params) {
		addIfSet(params, "app_key", Ralbetia.appKey);
		addIfSet(params, "user_id", Ralbetia.userId);
		addIfSet(params, "advertising_id", Ralbetia.advertisingId);
		params.add(new BasicNameValuePair("limit_ad_tracking", String.valueOf(Ralbetia.limitAdTracking)));
	}

	private static void addIfSet(List<NameValuePair> params, String name, String value) {
		if (value != null) {
			params.add(new BasicNameValuePair(name, value));
		}
	}
}
