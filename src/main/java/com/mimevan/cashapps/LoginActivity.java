/*
 * Collects an email, password and username and hands them to a login or registration task with
 * this screen as its parent, showing a spinner until the task calls onTaskDone. The reply tag and
 * success flag pick the outcome. A good login saves the credentials and finishes with RESULT_OK,
 * and a good registration chains straight into a login. Anything else leaves the screen open with
 * a toast.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Login and registration screen, started for result by MainActivity.LoginDialog. The outcome is
 * left in MainActivity.status. A login saved in "Login_info" is used at once.
 */
public class LoginActivity extends ActionBarActivity implements TaskDoneInterface {
	EditText mEmailView, mPasswordView, mUsernameView;
	/**
	 * Set after each task starts and dismissed in onTaskDone; it is null only before the first
	 * submit.
	 */
	ProgressDialog prog_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mEmailView = (EditText) findViewById(R.id.email);
		mPasswordView = (EditText) findViewById(R.id.password);
		mUsernameView = (EditText) findViewById(R.id.username);

		// This holds only what onTaskDone saved after a successful login, so a returning user
		// skips the form; onLogin reads no view, so null is fine.
		SharedPreferences sh = getSharedPreferences("Login_info", MODE_PRIVATE);
		if (sh.contains("email")) {
			mEmailView.setText(sh.getString("email", ""));
			mPasswordView.setText(sh.getString("password", ""));
			onLogin(null);
		}
	}

	public void onLogin(View view) {
		UserLoginTask task = new UserLoginTask();
		task.mEmail = mEmailView.getText().toString();
		task.mPassword = mPasswordView.getText().toString();
		// The username is sent even for a login, and type 0 is the same for both tasks.
		task.mUsername = mUsernameView.getText().toString();
		task.user_type = 0;
		task.myParent = this;
		task.execute((Void) null);
		prog_dialog = ProgressDialog.show(this, "Logging in", "Please wait...", true);
	}

	public void onRegister(View view) {
		UserRegisterTask task = new UserRegisterTask();
		task.email = mEmailView.getText().toString();
		task.password = mPasswordView.getText().toString();
		task.username = mUsernameView.getText().toString();
		task.type = 0;
		task.myParent = this;
		task.execute((Void) null);
		prog_dialog = ProgressDialog.show(this, "Registering", "Please wait...", true);
	}

	@Override
	public void onTaskDone(boolean successful, String response) {
		if (prog_dialog != null)
			prog_dialog.dismiss();
		// The tag is compared before the flag, so response must not be null. A failed "login"
		// matches none of the tags below and falls through to "Login failed".
		if (response.equals("login") && successful) {
			SharedPreferences.Editor ed = getSharedPreferences("Login_info", MODE_PRIVATE).edit();
			// Saves the MainActivity values rather than the fields' text, so the next start's
			// auto-login reuses whatever the login left there.
			ed.putString("email", MainActivity.email);
			ed.putString("password", MainActivity.password);
			ed.commit();
			setResult(RESULT_OK);
			finish();
		} else if (response.equals("register") && successful) {
			// The fields still hold the registered values, so registering alice ends, after a
			// second task, with RESULT_OK.
			onLogin(null);
		} else if (response.equals("register")) {
			String msg;
			// The register task leaves a reason code in MainActivity.status; for example, a taken
			// email gives 2, and any unlisted code gives the plain message.
			switch (MainActivity.status) {
			case 2: msg = "This email is already registered"; break;
			case 3: msg = "This username is taken"; break;
			case 5: msg = "This device already has an account"; break;
			default: msg = "Registration failed";
			}
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		} else if (response.equals("password")) {
			Toast.makeText(this, "Wrong password", Toast.LENGTH_LONG).show();
		} else if (response.equals("confirm")) {
			Toast.makeText(this, "Please confirm your email first", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "Login failed", Toast.LENGTH_LONG).show();
		}
	}
}
