// Stand-in for the Ralbetia ad SDK: entry point; ad requests go through RalbetiaInterstitial and find no ad server.
package com.ralbetia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Ralbetia {

	private static final String TAG = "Ralbetia";

	static volatile String appKey;
	static volatile String userId;
	static volatile String advertisingId;
	static volatile boolean limitAdTracking;
	private static RalbetiaListener pendingListener;

	private Ralbetia() {
	}

	public enum Status {
		OK, NotAvailable, UnknownError, HttpError, AppNotRegistered
	}

	public interface RalbetiaListener {
		void onFinished(Status status);
	}

	public static void registerApp(Context context, String key) {
		appKey = key;
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static void setAdvertisingId(String id, boolean limitTracking) {
		advertisingId = id;
		limitAdTracking = limitTracking;
	}

	/** Requests an interstitial and shows it if one is available; the listener hears the outcome once. */
	public static void showAds(final Activity activity, String placementId, RalbetiaListener listener) {
		if (appKey == null) {
			if (listener != null) {
				listener.onFinished(Status.AppNotRegistered);
			}
			return;
		}
		pendingListener = listener;
		RalbetiaInterstitial.requestAd(placementId, null, null, new RalbetiaInterstitial.Listener() {
			public void onFinished(Status status) {
				if (status == Status.OK) {
					RalbetiaInterstitial.show(activity);
				}
				reportStatus(status);
			}
		});
	}

	/** Passes the status to the listener of the pending showAds call, if it has not heard one yet. */
	static void reportStatus(Status status) {
		RalbetiaListener listener = pendingListener;
		pendingListener = null;
		if (listener != null) {
			listener.onFinished(status);
		}
	}

	/** Nothing is postponed in this stand-in. */
	static void processPostponedNotifications() {
	}

	static void DEBUG(String message) {
		Log.d(TAG, message);
	}

	static void logException(String message, Throwable t) {
		Log.e(TAG, message, t);
	}
}
