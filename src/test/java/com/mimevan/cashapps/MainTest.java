/*
 * Checks MainActivity after a registered login. The points menu item must refresh the balance, and
 * each drawer row must open its section. Late task replies after a destroy must not crash, and the
 * rate prompt must appear on the fifth start and stay away once declined.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {

	@Test
	public void pointsItemRefreshesTheBalance() throws Exception {
		register("alice@example.com", "alice");
		// bob, on another device, enters alice's code, which earns her the referral amount
		registerBob();
		// bob entering alice's code earns her 100, the code owner's share, which the refresh must
		// then show.
		assertEquals("success\n200", post("do.php", "email", "bob@example.com", "password", "pw", "req", "referer", "code", "alice"));

		shadowOf(main.get()).clickMenuItem(R.id.action_example);
		assertEquals("Refreshing balance", ShadowToast.getTextOfLatestToast());
		// The refresh runs on a task thread; afterwards the balance reaches the menu title as "100
		// points".
		waitFor(() -> MainActivity.balance == 100);
		assertEquals("100 points", main.get().points_mi.getTitle().toString());
	}

	@Test
	public void prizesThatAnswerLateDoNotCrash() throws Exception {
		register("alice@example.com", "alice");
		// the balance refresh answers first, while the prizes still load
		CountDownLatch hold = holdTasks();
		shadowOf(main.get()).clickMenuItem(R.id.action_example);
		tapDrawer(4);
		hold.countDown();
		waitFor(() -> shown() instanceof PrizesFragment);
		// the screen goes, as on a rotation, before the prizes answer
		hold = holdTasks();
		// Tapping prizes again starts a new load that is held behind the latch, and the activity
		// is destroyed before that load runs.
		tapDrawer(4);
		main.pause().stop().destroy();
		hold.countDown();
		// Passing means the load reached FINISHED and its result ran on the main looper without a
		// throw.
		waitFor(() -> main.get().infoTask.getStatus() == AsyncTask.Status.FINISHED);
	}

	@Test
	public void drawerOpensEachSection() throws Exception {
		register("alice@example.com", "alice");
		assertTrue(shown() instanceof OffersFragment); // the first screen after login
		// Row 1 starts ReferActivity instead of swapping the fragment, and rows 4 to 6 load before
		// they show, hence waitFor.
		tapDrawer(0);
		assertTrue(shown() instanceof AccountFragment);
		tapDrawer(1);
		assertEquals(ReferActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		tapDrawer(2);
		assertTrue(shown() instanceof OffersFragment);
		tapDrawer(3);
		assertTrue(shown() instanceof InviteFragment);
		tapDrawer(4);
		waitFor(() -> shown() instanceof PrizesFragment);
		tapDrawer(5);
		waitFor(() -> shown() instanceof MyRewards);
		tapDrawer(6);
		waitFor(() -> shown() instanceof FaqsFragment);

		// Rate Our App opens the store listing only when something handles it.
		tapDrawer(7);
		// With nothing to handle the market link, row 7 starts no activity.
		assertNull(shadowOf(main.get()).getNextStartedActivity());
		Intent market = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("market://details?id=com.mimevan.cashapps"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Listing";
		shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(market, store);
		tapDrawer(7);
		assertEquals(market.getData(), shadowOf(main.get()).getNextStartedActivity().getData());
	}

	@Test
	public void ratePromptComesOnTheFifthStartAndNoThanksStopsIt() throws Exception {
		// Each setup of MainActivity counts as one start; register's setup is the first.
		register("alice@example.com", "alice"); // the first start
		ShadowAlertDialog.reset(); // forget the login's progress dialogs
		for (int start = 2; start <= 4; start++)
			Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Robolectric.buildActivity(MainActivity.class).setup();
		// The fifth start is the first one to show a dialog.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate our app", shadowOf(prompt).getTitle().toString());
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());

		Robolectric.buildActivity(MainActivity.class).setup();
		// The latest dialog is still the declined prompt, so the sixth start showed none.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
