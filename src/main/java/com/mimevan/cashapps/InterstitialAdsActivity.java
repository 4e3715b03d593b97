/*
 * Shows a Flurry full-screen takeover ad and closes itself once the user comes back from it.
 * onCreate registers the activity as the ad listener. The first onResume starts a Flurry session,
 * requests the ad into adLayout, shows a progress dialog and sets user cookies with the email and
 * type. When the ad arrives, the dialog is dismissed and the ad is shown; a failure only dismisses
 * the dialog. onStop removes the ad and ends the session that onResume started.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdsActivity extends ActionBarActivity implements FlurryAdListener, TaskDoneInterface {
	RelativeLayout adLayout;
	ProgressDialog prog_dialog;
	String adSpaceName = "Takeover";
	String  mApiKey = "YOUR_FLURRY_API_KEY";
	boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flurry);
		adLayout = (RelativeLayout) findViewById(R.id.fetch);
		FlurryAds.setAdListener(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loaded turns true on the first resume, so any later resume of this instance takes the
		// else branch.
		if (!loaded) {
			FlurryAgent.onStartSession(this, mApiKey);
			FlurryAgent.setAge(5);
			FlurryAds.fetchAd(this, adSpaceName, adLayout, FlurryAdSize.FULLSCREEN);
			Map<String, String> hashmap = new HashMap<String, String>();
			// These cookies are sent to Flurry together with the ad request and tie the ad to the
			// user's email and to the "flurry" type.
			hashmap.put("email", MainActivity.email);
			hashmap.put("type", "flurry");
			prog_dialog = ProgressDialog.show(this, "Connecting server", "Please wait...", true);
			FlurryAds.setUserCookies(hashmap);
			loaded = true;
		} else {
			// returning after the ad was shown closes the screen
			finish();
		}
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		// The dialog is dismissed before display so it does not sit over the ad.
		prog_dialog.dismiss();
		FlurryAds.displayAd(this, adSpace, adLayout);
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
		// Returning true lets every ad type that arrives be shown.
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// This pairs with onStartSession in onResume. Leaving the screen ends the session, and the
		// next resume then finishes the activity.
		FlurryAds.removeAd(this, adSpaceName, adLayout);
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onAdClicked(String adSpace) {
	}

	@Override
	public void onAdClosed(String adSpace) {
	}

	@Override
	public void onAdOpened(String adSpace) {
		Log.d("RSSS", "Opened:" + adSpace);
	}

	@Override
	public void onApplicationExit(String adSpace) {
	}

	@Override
	public void onRenderFailed(String adSpace) {
	}

	@Override
	public void onRendered(String adSpace) {
	}

	@Override
	public void onVideoCompleted(String adSpace) {
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		prog_dialog.dismiss();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	public void onVideoOffer(View v) {
	}

	@Override
	public void onTaskDone(boolean success, String request) {

	}

}
