/*
 * Drives the refer screen and the profile screen of the running app. A registered user enters
 * referral codes, and the test checks the toasts, the shared static MainActivity.balance and the
 * points log rows. The prize is redeemed with a direct post to do.php rather than through the UI,
 * so the profile only has to show what the backend already holds. Accounts come from the inherited
 * register helpers.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileReferTest extends AppTestBase {

	/**
	 * Types the code, taps the refer button and waits until the progress dialog closes, so the
	 * latest toast is the reply to this entry and not an earlier one.
	 */
	String enterCode(ReferActivity refer, String code) throws Exception {
		((EditText) refer.findViewById(R.id.refer_Text)).setText(code);
		refer.findViewById(R.id.refer_btn).performClick();
		waitFor(() -> !refer.prog_dialog.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void enterAReferrer() throws Exception {
		register("alice@example.com", "alice");
		registerBob();
		tapDrawer(1);
		// Drawer entry 1 must start ReferActivity, which is taken from the next intent the main
		// activity started.
		ReferActivity refer = host(ReferActivity.class, shadowOf(main.get()).getNextStartedActivity());

		// The order matters: an unknown code fails without using up the entry, so the valid code
		// still succeeds and sets the balance to 200, and a repeat after that is refused.
		assertEquals("Wrong Code", enterCode(refer, "nobody"));
		assertEquals("Congratulations!", enterCode(refer, "bob"));
		assertEquals(200, MainActivity.balance);
		assertEquals("You already referred one", enterCode(refer, "bob"));
		// bob earned the referral amount
		assertEquals("100", post("login.php", "email", "bob@example.com", "password", "pw").split("\n")[2]);
	}

	@Test
	public void profileShowsTheUserAndThePointsLog() throws Exception {
		register("alice@example.com", "alice");
		aliceEntersBobsCode();
		assertEquals("success\n100", post("do.php", "email", "alice@example.com", "password", "secret",
				"req", "prize", "id", "1"));
		tapDrawer(0);
		AccountFragment profile = (AccountFragment) shown();
		View view = profile.getView();
		assertEquals("alice", ((TextView) view.findViewById(R.id.detail_title)).getText().toString());
		assertEquals("alice", ((TextView) view.findViewById(R.id.refer_textView)).getText().toString());
		// The label must match the static MainActivity.balance, whatever value the redemption left
		// there.
		assertEquals(String.valueOf(MainActivity.balance),
				((TextView) view.findViewById(R.id.points_textView)).getText().toString());

		ListView log = (ListView) view.findViewById(R.id.points_log);
		// The log may be filled after the fragment appears, so the test waits for an adapter
		// before counting rows.
		waitFor(() -> log.getAdapter() != null);
		assertEquals(2, log.getAdapter().getCount());
		// newest first: the redeemed prize, then the referral bonus with its heart
		View redeem = log.getAdapter().getView(0, null, log);
		View bonus = log.getAdapter().getView(1, null, log);
		assertTrue(((TextView) redeem.findViewById(R.id.row_label)).getText().toString().contains("Google Play"));
		assertEquals(R.drawable.download32, iconOf(redeem));
		assertEquals(R.drawable.heart, iconOf(bonus));
		// Only checks that some date is shown, so the test does not depend on the clock.
		assertTrue(((TextView) bonus.findViewById(R.id.date_text)).getText().length() > 0);
	}

	/**
	 * Reads, through Robolectric's drawable shadow, the resource id the row icon was created from,
	 * so icons can be compared with R.drawable constants.
	 */
	static int iconOf(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId();
	}
}
