package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class AdsOfferToro extends Activity {
    String user_id=String.valueOf(MainActivity.user_id);
    String offertoro="https://www.offertoro.com/ifr/show/YOUR_PUB_ID/"+user_id+"/YOUR_APP_ID";
    String strUrl="https://www.offertoro.com/ifr/show/YOUR_PUB_ID/"+user_id+"/YOUR_APP_ID";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_adcendmedia);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        Log.d("Test polaczenia",String.valueOf(offertoro));
    }
}
