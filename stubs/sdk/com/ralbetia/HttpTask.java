// Stand-in for the Ralbetia ad SDK: the HTTP call; there is no ad server here, so every call fails.
package com.ralbetia;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

final class HttpTask {

	private final String log;

	HttpTask(String log) {
		this.log = log;
	}

	static String buildUrl(String url, List<NameValuePair> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, "UTF-8");
	}

	/** Opens no connection: reports, on the main thread, status 0 and no result. */
	void post(String url, List<NameValuePair> params, final AsyncCallListener listener) {
		Ralbetia.DEBUG(log + ": no ad server reachable for " + url);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onCallComplete(0, null);
			}
		});
	}
}
