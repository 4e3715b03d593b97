package com.mimevan.cashapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

	/** Holds the app's tasks, which run one at a time, until the latch is counted down. */
	static CountDownLatch holdTasks() {
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		return hold;
	}

	/** Starts an activity that the app asked for, as the system would. */
	static <T extends Activity> T host(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app; logged out, it asks for the login screen. */
	LoginActivity startApp() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		return openLogin();
	}

	/** Shows the login screen that MainActivity asked for, MainActivity going to the background. */
	LoginActivity openLogin() {
		Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
		main.pause().stop();
		return host(LoginActivity.class, intent);
	}

	/** Logs out through the menu, which opens the login screen. */
	LoginActivity logOut() {
		shadowOf(main.get()).clickMenuItem(R.id.action_settings);
		return openLogin();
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

	/** Brings MainActivity back with the login screen's result, as the system does when it closes. */
	void returnFrom(LoginActivity login) {
		main.restart();
		shadowOf(main.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		main.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a form to the backend from another device; returns the reply's lines. */
	static String post(String action, String... form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + CashAppsServer.defaultPort()
				+ "/action/" + action).openConnection();
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8").trim();
		}
	}

	/** Registers bob from another device; his code is his username. */
	static void registerBob() throws Exception {
		assertEquals("success", post("register_user.php", "email", "bob@example.com", "password", "pw",
				"username", "bob", "device_id", "bobs-phone"));
	}

	/** alice, logged in, enters bob's code from another device: she gets 200 points, bob 100. */
	static void aliceEntersBobsCode() throws Exception {
		registerBob();
		assertEquals("success\n200", post("do.php", "email", "alice@example.com", "password", "secret",
				"req", "referer", "code", "bob"));
	}

	/** Shows the drawer's section at position, as a tap on it does. */
	void tapDrawer(int position) {
		NavigationDrawerFragment drawer = (NavigationDrawerFragment) main.get().getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		drawer.mDrawerListView.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The fragment in MainActivity's container. */
	Fragment shown() {
		return main.get().getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Registers a user through the login screen, which then logs in, and returns to the app. */
	MainActivity register(String email, String username) throws Exception {
		LoginActivity login = startApp();
		submit(login, email, "secret", username, R.id.register_button);
		waitFor(login::isFinishing);
		returnFrom(login);
		shadowOf(main.get()).clearNextStartedActivities();
		return main.get();
	}
}
