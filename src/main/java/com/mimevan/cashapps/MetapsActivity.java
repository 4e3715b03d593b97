package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class MetapsActivity extends Activity {
    String user_id=String.valueOf(MainActivity.user_id);
    String metaps="https://offerwall.metaps.com/?app_id=YOUR_APP_ID&user_id="+user_id;
    String strUrl="https://offerwall.metaps.com/?app_id=YOUR_APP_ID&user_id="+user_id;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_adcendmedia);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strUrl);
        Log.d("Test polaczenia",String.valueOf(metaps));
    }
}
