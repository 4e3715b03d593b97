/*
 * Shows an interstitial ad when a button is tapped. The agent is initialised in onCreate, and a
 * session is opened in onStart and closed in onStop. Each onStart also builds a new interstitial
 * for the "banner" space and starts fetching it.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;

public class AdsFlurry extends Activity {
	private String mAdSpaceName = "banner";
	private String adSpaceName = "Takeover";

	private FlurryAdInterstitial mFlurryAdInterstitial = null;
	private Button displayAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads_flurry);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

	}


	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		displayAd = (Button) findViewById(R.id.display);
		mFlurryAdInterstitial = new FlurryAdInterstitial(this, mAdSpaceName);
		mFlurryAdInterstitial.fetchAd();


		displayAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the fetched ad is not ready yet, the tap starts a new fetch instead, so a
				// later tap can display it.
				if (mFlurryAdInterstitial.isReady()) {
					mFlurryAdInterstitial.displayAd();
				} else {
					mFlurryAdInterstitial = new FlurryAdInterstitial(AdsFlurry.this, mAdSpaceName);
					mFlurryAdInterstitial.fetchAd();
				}
			}
		});
		 }


	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
