package com.mimevan.cashapps;

/**
 * The Persona offer wall, in AdsAdcendmedia's web view, with this user's id as the sub id.
 */
public class AdsPersona extends AdsAdcendmedia {
    {
        adcend = strUrl = "https://persona.ly/widget/?appid=YOUR_APP_HASH&userid="+user_id;
    }
}
