package com.mimevan.cashapps;

/**
 * The SuperRewards offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class AdsSuperRewards extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://wall.superrewards.com/super/offers?h=YOUR_APP_HASH&uid="+user_id;
    }
}
