/*
 * Checks the prizes section, drawer row 4, and its detail screen: the list rows and their
 * downloaded logos, redeeming with enough points, and a prize that asks for an email address. In
 * these tests footer_not shows when the balance covers the price, so 200 points against a
 * 100-point prize shows it and 0 points hides it.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PrizesTest extends AppTestBase {

	ListView showPrizes() throws Exception {
		tapDrawer(4);
		// The fragment replaces the container only after the list loads, so the test waits for it.
		waitFor(() -> shown() instanceof PrizesFragment);
		return ((PrizesFragment) shown()).getListView();
	}

	PrizeDetail openPrize(ListView prizes, int row) {
		prizes.performItemClick(null, row, row);
		// A row click starts PrizeDetail for that row, which host then launches.
		return host(PrizeDetail.class, shadowOf(main.get()).getNextStartedActivity());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static AlertDialog answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling runs what the click posted, such as the next dialog or the start of the request.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void prizesListShowsPointsDeliveryAndLogos() throws Exception {
		register("alice@example.com", "alice");
		ListView prizes = showPrizes();
		assertEquals(5, prizes.getAdapter().getCount());
		View row = prizes.getAdapter().getView(0, null, prizes);
		assertEquals("Google Play $0.10 Starter Code", text(row, R.id.row_label));
		assertEquals("100", text(row, R.id.row_points));
		assertEquals("Email, 1-3 days", text(row, R.id.delivery));
		ImageView logo = (ImageView) row.findViewById(R.id.row_icon);
		// The wait ends once the icon no longer comes from ic_drawer, the image shown before
		// ImageLoader posts the downloaded logo to the main looper.
		waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.ic_drawer);
	}

	@Test
	public void redeemAsksThenConfirmsAndLowersTheBalance() throws Exception {
		register("alice@example.com", "alice");
		// alice earns 200 by entering bob's code, and the refresh brings the balance to 200 before
		// the prize opens.
		aliceEntersBobsCode();
		shadowOf(main.get()).clickMenuItem(R.id.action_example);
		waitFor(() -> MainActivity.balance == 200);
		PrizeDetail detail = openPrize(showPrizes(), 0);
		assertEquals("100 points", text(detail.getWindow().getDecorView(), R.id.prize_point));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.footer_not).getVisibility());

		detail.findViewById(R.id.redeem_btn).performClick();
		assertEquals("Are you sure you want to request for Google Play $0.10 Starter Code?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "Congratulations!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(detail.getString(R.string.redeem_complete_desc), shadowOf(done).getMessage().toString());
		// 200 minus the 100-point price leaves 100.
		assertEquals(100, MainActivity.balance);
	}

	@Test
	public void payPalPrizeAsksForAnAddressAndTheFooterHidesWhenShort() throws Exception {
		register("alice@example.com", "alice");
		PrizeDetail detail = openPrize(showPrizes(), 1);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.footer_not).getVisibility());

		// Calling onRedeem with a null view stands in for pressing the redeem button.
		detail.onRedeem(null);
		EditText address = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		address.setText("alice");
		answer(AlertDialog.BUTTON_POSITIVE);
		// "alice" has no at sign, so it is refused with a toast.
		assertEquals("No email address", ShadowToast.getTextOfLatestToast());

		// with an address the request goes out, and the backend refuses a short balance
		detail.onRedeem(null);
		// The second dialog shows the same EditText, so the earlier reference still fills it.
		address.setText("alice@example.com");
		answer(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> !detail.prog_dialog.isShowing());
		// With 0 points the backend refuses the request, the app reports it as a connection error,
		// and the screen stays open.
		assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}
}
