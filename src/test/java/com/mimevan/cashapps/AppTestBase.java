package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.CashAppsServer;

/**
 * Runs the app as MainActivity joins it, against the backend stand-in on the port that
 * server_host names. The host's part (starting the screens the app asks for) is done here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	CashAppsServer server;
	ActivityController<MainActivity> main;

	@Before
	public void startServer() throws Exception {
		server = CashAppsServer.start(CashAppsServer.defaultPort());
		// The app keeps the user in statics, which outlive one test.
		MainActivity.status = 0;
		MainActivity.balance = 0;
		MainActivity.username = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; the app's tasks run on their own threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/** Starts an activity that the app asked for, as the system would. */
	static <T extends Activity> T host(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app; logged out, it asks for the login screen. */
	LoginActivity startApp() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		return host(LoginActivity.class, shadowOf(main.get()).getNextStartedActivityForResult().intent);
	}

	/** Fills the login screen, presses a button and waits for the screen's answer. */
	static void submit(LoginActivity login, String email, String password, String username, int button)
			throws Exception {
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		((EditText) login.findViewById(R.id.username)).setText(username);
		login.findViewById(button).performClick();
		waitFor(() -> !login.prog_dialog.isShowing());
	}

	/** Hands the login screen's result back to MainActivity, as the system does when it closes. */
	void returnFrom(LoginActivity login) {
		shadowOf(main.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers a user through the login screen, which then logs in, and returns to the app. */
	MainActivity register(String email, String username) throws Exception {
		LoginActivity login = startApp();
		submit(login, email, "secret", username, R.id.register_button);
		waitFor(login::isFinishing);
		returnFrom(login);
		return main.get();
	}
}
