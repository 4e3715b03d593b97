package com.mimevan.cashapps;

/**
 * The SuperSonic offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class AdsSuperSonic extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://www.supersonicads.com/delivery/panel.php?applicationKey=YOUR_APPLICATION_KEY&applicationUserId="+user_id;
    }
}
