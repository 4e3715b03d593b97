/*
 * Opens an offer wall from the Woobi library for the current user as soon as the activity is
 * created. The activity implements the Woobi event callbacks so that an error, or the offers or
 * popup closing, finishes it, and Back finishes it as well.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.woobi.Woobi;
import com.woobi.WoobiError;
import com.woobi.WoobiEventListener;

public class AdsWoobi extends Activity implements WoobiEventListener {

	private WoobiEventListener woobiEventlistener;
	/**
	 * Computed once when the activity object is built, so a later change to MainActivity.user_id
	 * does not reach an already running screen.
	 */
	String mUserId = String.valueOf(MainActivity.user_id);
	String TAG = "Logi z Woobi:";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Woobi inicjalizacja ");
		Woobi.showOffers(this,"YOUR_WOOBI_APP_ID",mUserId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onInitialized() {

	}

	@Override
	public void onError(WoobiError woobiError) {
		this.finish();
	
	}

	@Override
	public void onShowOffers() {

	}

	@Override
	public void onCloseOffers() {
		this.finish();
		

	}

	@Override
	public void onShowPopup() {

	}

	@Override
	public void onClosePopup() {
		this.finish();
		
	}

	@Override
	public void onShowWoobProDialog() {

	}

	@Override
	public void onCloseWoobProDialog() {
		// Unlike the other close callbacks, this one only shows a toast and leaves the activity
		// open.
		Toast.makeText(getApplicationContext(), "onCloseWoobProDialog", Toast.LENGTH_SHORT).show();

	}

}
