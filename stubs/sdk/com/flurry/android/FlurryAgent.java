// Stand-in for the Flurry analytics SDK: sessions are neither recorded nor sent.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	private FlurryAgent() {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void setAge(int age) {
	}
}
