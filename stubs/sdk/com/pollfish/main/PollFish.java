// Stand-in for the Pollfish survey SDK: starts nothing and shows no survey.
package com.pollfish.main;

import android.app.Activity;
import android.util.Log;

import com.pollfish.constants.Position;

public class PollFish {

	private PollFish() {
	}

	public static void init(Activity activity, String apiKey, Position position, int padding) {
		Log.i("PollFish", "init: no survey is available here");
	}
}
