package com.mimevan.cashapps;

/**
 * The Metaps offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class MetapsActivity extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://offerwall.metaps.com/?app_id=YOUR_APP_ID&user_id="+user_id;
    }
}
