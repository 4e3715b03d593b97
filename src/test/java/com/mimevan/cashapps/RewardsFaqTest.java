/*
 * Checks the My Rewards and FAQ list screens reached from the navigation drawer. Each test
 * registers a user, opens a list, checks its rows, and taps the first one to see which detail
 * activity opens and what title it shows. The rewards test first redeems prize 1 with a direct
 * post to do.php, so that list has exactly one row.
 */
package com.mimevan.cashapps;

import static com.mimevan.cashapps.PrizesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class RewardsFaqTest extends AppTestBase {

	/**
	 * Taps the drawer entry and waits until the shown fragment is of the expected type, since the
	 * switch may not happen at once. The cast holds only once that wait has passed.
	 */
	ListView show(int position, Class<? extends ListFragment> type) throws Exception {
		tapDrawer(position);
		waitFor(() -> type.isInstance(shown()));
		return ((ListFragment) shown()).getListView();
	}

	@Test
	public void myRewardsListsTheRedeemedPrize() throws Exception {
		register("alice@example.com", "alice");
		aliceEntersBobsCode();
		assertEquals("success\n100", post("do.php", "email", "alice@example.com", "password", "secret",
				"req", "prize", "id", "1"));
		// Drawer entry 5 opens My Rewards and entry 6 opens the FAQs.
		ListView rewards = show(5, MyRewards.class);
		assertEquals(1, rewards.getAdapter().getCount());
		View row = rewards.getAdapter().getView(0, null, rewards);
		assertEquals("Google Play $0.10 Starter Code", text(row, R.id.row_label));
		assertEquals("Pending", text(row, R.id.row_status));
		assertTrue(text(row, R.id.invite_row_date).length() > 0);

		// A null view with position 0 and id 0 is enough to fire the list's item click listener
		// for the first row.
		rewards.performItemClick(null, 0, 0);
		RewardDetail detail = host(RewardDetail.class, shadowOf(main.get()).getNextStartedActivity());
		assertEquals("Google Play $0.10 Starter Code", text(detail.getWindow().getDecorView(), R.id.detail_title));
	}

	@Test
	public void faqOpensItsAnswer() throws Exception {
		register("alice@example.com", "alice");
		ListView faqs = show(6, FaqsFragment.class);
		assertEquals(4, faqs.getAdapter().getCount());
		faqs.performItemClick(null, 0, 0);
		DetailActivity detail = host(DetailActivity.class, shadowOf(main.get()).getNextStartedActivity());
		assertEquals("How do I earn points?", text(detail.getWindow().getDecorView(), R.id.detail_title));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.desc_textView).startsWith("Complete the offers"));
	}
}
