package com.mimevan.cashapps;

/**
 * The OfferToro offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class AdsOfferToro extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://www.offertoro.com/ifr/show/YOUR_PUB_ID/"+user_id+"/YOUR_APP_ID";
    }
}
