/*
 * Checks the login screen together with MainActivity. Registering logs in and saves the login, and
 * a taken email or a wrong password keeps the screen open with a toast. A saved login signs in on
 * the next start.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	/**
	 * The same preferences file that LoginActivity reads and writes.
	 */
	static SharedPreferences loginInfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Login_info", Context.MODE_PRIVATE);
	}

	@Test
	public void registerLogsInAndATakenEmailIsRefused() throws Exception {
		register("alice@example.com", "alice");
		assertEquals(1, MainActivity.status);
		assertEquals("alice", MainActivity.username);
		assertEquals("alice@example.com", loginInfo().getString("email", null));

		// Logging out clears the saved login and opens the login screen.
		LoginActivity login = logOut();
		assertFalse(loginInfo().contains("email"));
		submit(login, "alice@example.com", "other", "alice2", R.id.register_button);
		// The register reply left status 2, which maps to this toast.
		assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordIsRefusedAndBackingOutShowsDialog1() throws Exception {
		register("alice@example.com", "alice");
		LoginActivity login = logOut();
		submit(login, "alice@example.com", "wrong", "", R.id.login_button);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		// No RESULT_OK comes back, so MainActivity shows its "Login failed" dialog.
		returnFrom(login);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Login failed", shadowOf(dialog).getTitle().toString());

		// The login screen opens again, and the right password logs in.
		login = openLogin();
		submit(login, "alice@example.com", "secret", "", R.id.login_button);
		assertTrue(login.isFinishing());
		assertEquals(1, MainActivity.status);
	}

	@Test
	public void savedLoginLogsInAtTheNextStart() throws Exception {
		register("alice@example.com", "alice");
		// Login_info still holds alice's login, so LoginActivity submits it from onCreate with no
		// typing.
		MainActivity.status = 0; // a new process starts logged out
		LoginActivity login = startApp();
		waitFor(login::isFinishing);
		assertEquals(1, MainActivity.status);
		assertEquals("alice", MainActivity.username);
	}
}
