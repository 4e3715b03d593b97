/*
 * Shows an offer-wall page in a JavaScript-enabled WebView, with pubid 2 and the user's id as
 * subid. The id is read from MainActivity when the activity object is constructed, before onCreate
 * runs.
 */
package com.mimevan.cashapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

public class AdsCashApps extends AppCompatActivity {

    String user_id=String.valueOf(MainActivity.user_id);
    String cashapps="http://offerwall.example/offerwall.php?pubid=2&subid="+user_id;
    String strUrl ="http://offerwall.example/offerwall.php?pubid=2&subid="+user_id;



    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_cash_apps);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        Log.d("Test polaczenia",cashapps);
    }
}
