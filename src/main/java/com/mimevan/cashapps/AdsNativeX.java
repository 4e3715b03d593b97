package com.mimevan.cashapps;

/**
 * The NativeX offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class AdsNativeX extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://appclick.co/offerwall?app_id=YOUR_APP_ID&publisher_user_id="+user_id;
    }
}
