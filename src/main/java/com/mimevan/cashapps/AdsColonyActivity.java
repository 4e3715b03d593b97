/*
 * Tries to play one rewarded video. onCreate registers for availability changes, shows a loading
 * dialog and schedules a timer. The timer's first tick is handed to the UI thread through a
 * Handler; it cancels the timer, closes the dialog, plays the ad if it is ready and then finishes
 * the activity either way. The loaded flag closes the activity when it comes back to the
 * foreground a second time.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.Timer;
import java.util.TimerTask;

public class AdsColonyActivity extends Activity implements  AdColonyAdListener,AdColonyAdAvailabilityListener, TaskDoneInterface {
	Button btn;
	boolean loaded=false;
	boolean loaded_ads=false;
	AdColonyV4VCAd ad;
	RelativeLayout adLayout;
	ProgressDialog prog_dialog;
	static String app_id="YOUR_ADCOLONY_APP_ID";
	static String zone_id="YOUR_ADCOLONY_ZONE_ID";
	String adSpaceName = "Takeover";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flurry);
		AdColony.addAdAvailabilityListener(this);


		Log.d("RSSS","Create");
		ad = new AdColonyV4VCAd();

		prog_dialog = ProgressDialog.show(
				this, "Please wait...",  "Loading Video..");


		 final Handler handler = new Handler();
		// The Timer thread must not touch views, so each tick only posts work to the Handler
		// created on the UI thread.
		final Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						timer.cancel();
						prog_dialog.dismiss();
						// loaded_ads stops a second show if another tick was posted before the
						// cancel took effect.
						if(ad.isReady() && loaded_ads==false) {
							loaded_ads=true;
							ad.show();
						}
						else {
							Toast.makeText(AdsColonyActivity.this, "No ads available", Toast.LENGTH_LONG).show();
							}
						finish();


					}
				});
			}
		};
		// First tick after 2000 ms, then one every 1000 ms until the posted runnable cancels the
		// timer.
		timer.scheduleAtFixedRate(doAsynchronousTask, 2000, 1000);
		this.loaded = false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("RSSS","Resume");

		// The first resume after onCreate only sets the flag; any later resume, such as on
		// returning from the video, closes the activity.
		if(this.loaded)
			this.finish();
		else
			this.loaded =true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		AdColony.pause();
	}

	@Override
	public void onTaskDone(boolean success, String request) {
		// Shows the reward message without looking at success or request.
		Toast.makeText(this,"You have been rewarded!",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
		Log.d("RSSS","Changed");
		prog_dialog.dismiss();
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd colonyAd) {
		Log.d("RSSS","attemp");

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd colonyAd) {
		Log.d("RSSS","started");
	}

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}
}
