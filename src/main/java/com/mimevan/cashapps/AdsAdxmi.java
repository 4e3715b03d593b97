/*
 * Initialises the offers SDK, tags the session with the user's id and opens its offer wall as soon
 * as the activity is created.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.Bundle;

import net.adxmi.android.AdManager;
import net.adxmi.android.os.OffersManager;

public class AdsAdxmi extends Activity{
    /**
     * Read once when the activity object is constructed, turning MainActivity's id into the text
     * passed to setCustomUserId.
     */
    String user_id=String.valueOf(MainActivity.user_id);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET");
        OffersManager.getInstance(getApplicationContext()).onAppLaunch();
        OffersManager.setUsingServerCallBack(true);
        OffersManager.getInstance(this).setCustomUserId(user_id);
        AdManager.getInstance(this).setEnableDebugLog(true);
        OffersManager.getInstance(this).showOffersWall();


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }


}
