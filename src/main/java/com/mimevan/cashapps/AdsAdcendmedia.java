/*
 * Opens an offer-wall page in a JavaScript-enabled WebView, with the user's id as the subid1 query
 * value. Both address strings are built when the activity object is created, so they use
 * MainActivity.user_id as it is at that moment.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class AdsAdcendmedia extends Activity {
    String user_id=String.valueOf(MainActivity.user_id);
    String adcend="https://asmwall.com/adwall/publisher/YOUR_PUBLISHER_ID/profile/YOUR_PROFILE_ID?subid1="+user_id;
    String strUrl="https://asmwall.com/adwall/publisher/YOUR_PUBLISHER_ID/profile/YOUR_PROFILE_ID?subid1="+user_id;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_adcendmedia);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        // The adcend string logged here holds the same address that was just loaded.
        Log.d("Test polaczenia",adcend);
    }
}
