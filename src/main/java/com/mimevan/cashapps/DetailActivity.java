/*
 * Shows a label, a title and a description taken from the intent extras "label", "title" and
 * "description", such as those FaqsFragment sends. A Facebook banner is placed below them, and
 * Pollfish is started at the bottom right on each resume. Up navigation simply finishes the
 * screen.
 */
package com.mimevan.cashapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

public class DetailActivity extends ActionBarActivity {
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent ni = getIntent();
		setContentView(R.layout.activity_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView title_txtView = (TextView) findViewById(R.id.detail_title);
		TextView desc_txtView;
		// The "label" extra becomes the action bar title, while "title" fills the text view in the
		// layout.
		setTitle(ni.getStringExtra("label"));
		title_txtView.setText(ni.getStringExtra("title"));
		desc_txtView = (TextView) findViewById(R.id.desc_textView);
		desc_txtView.setText(ni.getStringExtra("description"));
		
		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		
	// Create an ad.
	adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);

		// Remember to add the banner to your view hierarchy so it can report impressions
		adViewContainer.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd();
	}
@Override
protected void onResume() {
	super.onResume();
	// This runs on every resume, not only the first one, so returning to the screen calls
	// PollFish.init again.
	PollFish.init(this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_RIGHT, 5);
}
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
}
