/*
 * Loads an offer-locker page in a JavaScript-enabled WebView, passing the user's id as the subid
 * value. The address that is loaded and the one that is logged are the same, and both are built
 * from MainActivity.user_id when the activity object is created.
 */
package com.mimevan.cashapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

public class AdsCPALead extends AppCompatActivity  {

    String user_id=String.valueOf(MainActivity.user_id);
    String cpalead="https://cpalead.com/mobile/locker/?pub=YOUR_PUB_ID&gateid=YOUR_GATE_ID&subid="+user_id;
    String strUrl ="https://cpalead.com/mobile/locker/?pub=YOUR_PUB_ID&gateid=YOUR_GATE_ID&subid="+user_id;

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_cpalead);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        Log.d("Test polaczenia",cpalead);
    }
}
