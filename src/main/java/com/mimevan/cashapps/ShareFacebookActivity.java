package com.mimevan.cashapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.net.URLEncoder;

/**
 * Shares the invite link on Facebook's web share page in the browser, then closes.
 */
public class ShareFacebookActivity extends Activity {
	// The same address as the invite text of MyInviteFragment's other share buttons.
	static final String INVITE_LINK = "http://rewards.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String url = "https://www.facebook.com/sharer/sharer.php?u=" + URLEncoder.encode(INVITE_LINK, "UTF-8");
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Log.d("RSSS", e.toString());
		}
		finish();
	}
}
