package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class AdsSuperRewards extends Activity {
    String user_id=String.valueOf(MainActivity.user_id);
    String superrewards="https://wall.superrewards.com/super/offers?h=YOUR_APP_HASH&uid="+user_id;
    String strUrl="https://wall.superrewards.com/super/offers?h=YOUR_APP_HASH&uid="+user_id;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_adcendmedia);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        Log.d("Test polaczenia",String.valueOf(superrewards));
    }
}
