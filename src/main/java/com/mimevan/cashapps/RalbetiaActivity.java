/*
 * Registers the app with the Ralbetia SDK under the user's id, passes the device advertising id
 * from a background thread and shows an ad when the activity first resumes. The loaded flag is
 * cleared at the end of onCreate. The first onResume then calls showAds and sets the flag, and any
 * later resume finishes the activity, so coming back from the ad closes this screen. Up navigation
 * and back also end it.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ralbetia.Ralbetia;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class RalbetiaActivity extends Activity {
    RelativeLayout adLayout;
    final String LOG_TAG="RalbetiaActivity";
    boolean loaded =true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_flurry);
        Ralbetia.registerApp(this, "YOUR_RALBETIA_APP_KEY");
        Ralbetia.setUserId(String.valueOf(MainActivity.user_id));



        new  Thread(new Runnable() {
            public void run() {
                // Fetch the advertising id off the main thread

                try {
                    // getAdvertisingIdInfo blocks and must not run on the main thread; if it
                    // throws, the catch ignores it and the SDK never receives an advertising id.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getBaseContext());
                    Ralbetia.setAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
                    Log.i(LOG_TAG, "Advertising ID: " + adInfo.getId());
                    Log.i(LOG_TAG, "Is \"Limit ad tracking\" enabled?: " + (adInfo.isLimitAdTrackingEnabled() ? "yes" : "no"));
                } catch (Exception e) {

                }


            }
        }).start();

        this.loaded = false;

        // Enabling home-as-up on the platform action bar is what routes taps on its home button to
        // onNavigateUp.
        getActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();


    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("RSSS","Resume");

        if(this.loaded)
            this.finish();
        else{
            this.loaded =true;
            showAds();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void showAds(){


        Ralbetia.showAds(this, "YOUR_RALBETIA_PLACEMENT_ID", new Ralbetia.RalbetiaListener() {
            @Override
            public void onFinished(Ralbetia.Status status) {
                // Only the OK and AppNotRegistered outcomes are logged; every other status is
                // ignored.
                if (status == Ralbetia.Status.OK) {
                    Log.i(LOG_TAG, "Ad showed");
                } else if (status == Ralbetia.Status.AppNotRegistered) {
                    Log.i(LOG_TAG, "This app was not registered in Ralbetia. Call registerApp to register in Ralbetia.");
                }
            }
        });

    }
    @Override
    public void onBackPressed() {

        this.finish();
        super.onBackPressed();
    }



}
