/*
 * Lets the user enter a referral code, sends it to the server with DoTask and reports the outcome
 * in a toast. onCreate adds a banner ad, and onRefer starts a referer request and shows a progress
 * dialog. onTaskDone passes the success flag to onReferComplete, which dismisses the dialog and
 * picks the message.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

public class ReferActivity extends ActionBarActivity implements TaskDoneInterface {
	DoTask doTask;
	private AdView adView;
	ProgressDialog prog_dialog;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refer);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		RelativeLayout adViewContainer = (RelativeLayout)findViewById(R.id.adViewContainer);
	    adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_BANNER", AdSize.BANNER_320_50);

	   
	    adViewContainer.addView(adView);
	    adView.loadAd();
	}
    @Override
    protected void onResume(){
    	super.onResume();
    	// Pollfish is initialised again on every resume, with its indicator at the bottom right.
    	PollFish.init(this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_RIGHT, 5);
    }
	 @Override
	    public boolean onSupportNavigateUp() {
	      
	        finish();
	        return true;
	    }

	public void onRefer(View view) {
		doTask = new DoTask();
		EditText code_textView = (EditText) findViewById(R.id.refer_Text);
		String code = code_textView.getText().toString();
		// keys ends with a null after code, one entry longer than values.
		String[] keys = { "code", null };
		String[] values = { code };
		doTask.keys = keys;
		doTask.values = values;
		doTask.myParent = this;
		doTask.request = "referer";
		doTask.execute((Void) null);
		prog_dialog = ProgressDialog.show(this, "Connecting server",
    			"Please wait...", true);

	}

	public void onReferComplete(Boolean isComplete) {
		if(prog_dialog != null){
			prog_dialog.dismiss();
		}
		if (isComplete == true) {
			Toast.makeText(this, "Congratulations!", Toast.LENGTH_SHORT).show();
		} else {
			// On failure the message depends on DoTask's res_success: again means a code was
			// already referred, failed means a wrong code, and any other value is shown as a
			// connection problem.
			if (doTask.res_success.equals("again")) {
				Toast.makeText(this, "You already referred one",
						Toast.LENGTH_LONG).show();
			} else if (doTask.res_success.equals("failed")) {
				Toast.makeText(this, "Wrong Code",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "Connection Problem",
						Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public void onTaskDone(boolean successful, String response) {
		onReferComplete(successful);

	}

}
