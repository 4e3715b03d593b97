/*
 * Drives the invite section, drawer row 3, after registering alice. Each of Tab1's buttons must
 * start one intent, and Tab2 must list who entered alice's code. The test also checks that the
 * list's task can still finish after the activity is destroyed.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class InviteTest extends AppTestBase {

	/**
	 * Returns the next intent MainActivity started, or null when the click started nothing.
	 */
	Intent click(View tab, int button) {
		tab.findViewById(button).performClick();
		return shadowOf(main.get()).getNextStartedActivity();
	}

	@Test
	public void shareButtonsStartTheirIntents() throws Exception {
		register("alice@example.com", "alice");
		// a share app whose name says twitter is picked directly
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.applicationInfo = new ApplicationInfo();
		twitter.activityInfo.packageName = twitter.activityInfo.applicationInfo.packageName = "tw";
		twitter.activityInfo.name = "tw.twitterShare";
		shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
		tapDrawer(3);
		// The first tab holds the share and follow buttons.
		View tab = ((InviteFragment) shown()).getChildFragmentManager().findFragmentByTag("Tab1").getView();

		Intent share = click(tab, R.id.invite_twitter_btn);
		assertEquals("tw.twitterShare", share.getComponent().getClassName());
		// The shared text carries alice's code, which is her username.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("enter: 'alice'"));
		// no SMS or e-mail app matches by name: the chooser opens
		for (int button : new int[] { R.id.invite_sms_btn, R.id.invite_email_btn })
			assertEquals(Intent.ACTION_CHOOSER, click(tab, button).getAction());
		assertEquals("https://twitter.com/examplerewards", click(tab, R.id.follow_tw).getDataString());
		// following the page opens the page alone
		assertEquals("https://www.facebook.com/examplerewards", click(tab, R.id.follow_fb).getDataString());
		// Null here means each click above started exactly one intent.
		assertNull(shadowOf(main.get()).getNextStartedActivity());

		ShareFacebookActivity facebook = host(ShareFacebookActivity.class, click(tab, R.id.invite_facebook_btn));
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Frewards.example",
				shadowOf(facebook).getNextStartedActivity().getDataString());
		// ShareFacebookActivity finishes in onCreate right after handing the link to the browser.
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void invitedUsersTabListsWhoEnteredTheCode() throws Exception {
		register("alice@example.com", "alice");
		registerBob();
		// bob enters alice's code, so alice's invite list gains exactly one row.
		assertEquals("success\n200", post("do.php", "email", "bob@example.com", "password", "pw",
				"req", "referer", "code", "alice"));
		tapDrawer(3);
		((FragmentTabHost) shown().getView()).setCurrentTabByTag("Tab2");
		// Switching to Tab2 starts the list load on a task thread; waitFor idles the main looper
		// until the adapter is set.
		waitFor(() -> ((ListView) main.get().findViewById(R.id.invite_history_List)).getAdapter() != null);

		ListView list = (ListView) main.get().findViewById(R.id.invite_history_List);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("bob", ((TextView) row.findViewById(R.id.row_label)).getText().toString());
		// The code's owner earns 100 while the one who enters it earns 200; the points are shown
		// with a trailing space.
		assertEquals("100 ", ((TextView) row.findViewById(R.id.row_points)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.invite_row_date)).getText().length() > 0);

		// the screen goes, as on a rotation, before the list answers
		InviteFragment invites = (InviteFragment) shown();
		((FragmentTabHost) invites.getView()).setCurrentTabByTag("Tab1");
		// Blocks the serial task executor, so the load started by going back to Tab2 queues until
		// the activity is gone.
		CountDownLatch hold = holdTasks();
		((FragmentTabHost) invites.getView()).setCurrentTabByTag("Tab2");
		main.pause().stop().destroy();
		hold.countDown();
		// The held task is released only after destroy, and waitFor runs its result on the main
		// looper, so a throw against the destroyed screen fails the test.
		waitFor(() -> invites.infoTask.getStatus() == AsyncTask.Status.FINISHED);
	}
}
