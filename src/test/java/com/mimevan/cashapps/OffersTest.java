package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OffersTest extends AppTestBase {

	static final Class<?>[] WALLS = { AdsCashApps.class, AdsAdxmi.class, AdsAdcendmedia.class,
			AdsNativeX.class, AdsSuperSonic.class, AdsPersona.class, AdsSuperRewards.class, AdsWoobi.class,
			AdsOfferToro.class, AdsColonyActivity.class };

	@Test
	@SuppressWarnings("unchecked")
	public void eachOfTheTenOffersOpensItsScreen() throws Exception {
		register("alice@example.com", "alice");
		ListView offers = (ListView) shown().getView().findViewById(R.id.offer_list);
		assertEquals(10, offers.getAdapter().getCount());
		for (int row = 0; row < 10; row++) {
			offers.performItemClick(null, row, row);
			Intent intent = shadowOf(main.get()).getNextStartedActivity();
			Activity wall = host((Class<Activity>) WALLS[row], intent);
			WebView web = (WebView) wall.findViewById(R.id.webview);
			if (web != null) // the user's id is the sub id
				assertTrue(shadowOf(web).getLastLoadedUrl().matches(".*[=/]" + MainActivity.user_id + "(/.*)?"));
		}
	}

	@Test
	public void sdkWallsWithNoAdsRunToTheirEnd() throws Exception {
		MainActivity.mActivity = Robolectric.buildActivity(MainActivity.class).get();
		// Woobi reports that it has nothing to show, and the screen closes.
		AdsWoobi woobi = Robolectric.buildActivity(AdsWoobi.class).setup().get();
		waitFor(woobi::isFinishing);
		// AdColony has no video ready: the screen says so and closes.
		AdsColonyActivity colony = Robolectric.buildActivity(AdsColonyActivity.class).setup().get();
		waitFor(colony::isFinishing);
		assertEquals("No ads available", ShadowToast.getTextOfLatestToast());
		// The screens that no row opens run to their end too: no ad, no throw.
		AdsFlurry flurry = Robolectric.buildActivity(AdsFlurry.class).setup().get();
		flurry.findViewById(R.id.display).performClick();
		InterstitialAdsActivity interstitial = Robolectric.buildActivity(InterstitialAdsActivity.class).setup().get();
		Robolectric.buildActivity(RalbetiaActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(interstitial.prog_dialog.isShowing()); // Flurry has no ad: the spinner closes
	}
}
