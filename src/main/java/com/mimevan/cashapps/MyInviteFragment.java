/*
 * Builds the invite tab: inflates its layout, sends six buttons to onClick and loads a Facebook
 * banner ad into adViewContainer. onClick opens ShareFacebookActivity for the Facebook invite,
 * opens the two follow pages with a view intent, and for Twitter, SMS and Email builds a
 * plain-text message that names MainActivity.username. For those three it launches the first
 * installed share activity whose class name contains the chosen word. If none matches, it falls
 * back to the system chooser.
 */
package com.mimevan.cashapps;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;

public class MyInviteFragment extends Fragment  implements View.OnClickListener  {
	private AdView adView;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View newView = inflater.inflate(R.layout.fragment_invite_child, container, false);
    	TextView view = (TextView)newView.findViewById(R.id.textView1);
    	TextView view1 = (TextView)newView.findViewById(R.id.textView2);
    	// Bundle.getInt gives 0 for any key the login flow has not put into user_info.
    	int refer_amount = MainActivity.user_info.getInt("ref_amount");
    	int refer_percent = MainActivity.user_info.getInt("ref_percent");
    	Log.d("RS", "MyInvite");
    	Button b = (Button) newView.findViewById(R.id.invite_facebook_btn);
		b.setOnClickListener(this);
    	Button t_btn = (Button)newView.findViewById(R.id.invite_twitter_btn);
    	t_btn.setOnClickListener(this);
    	Button email_btn = (Button)newView.findViewById(R.id.invite_email_btn);
    	email_btn.setOnClickListener(this);
    	Button sms_btn = (Button)newView.findViewById(R.id.invite_sms_btn);
    	sms_btn.setOnClickListener(this);
    	Button follow_fb = (Button)newView.findViewById(R.id.follow_fb);
    	follow_fb.setOnClickListener(this);
		Button follow_tw = (Button)newView.findViewById(R.id.follow_tw);
		follow_tw.setOnClickListener(this);

		RelativeLayout adViewContainer = (RelativeLayout)newView.findViewById(R.id.adViewContainer);



		// The banner is created in code and placed in the container before loadAd, so the ad
		// appears there when it arrives.
		adView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);
		adViewContainer.addView(adView);

		// Request an ad
		adView.loadAd();

		return newView;
	}
	@Override
	public void onClick(View v) {

		// Stays null for the Facebook invite button and both follow links, so they skip the share
		// block below.
		String app_name = null;
		if (v.getId()== R.id.invite_facebook_btn) {
			Log.d("RSSS", "InviteFacebook");

			// Started from the static MainActivity.mActivity rather than from this fragment's own
			// activity.
			startActivity(new Intent(MainActivity.mActivity, ShareFacebookActivity.class));
		}

		else if (v.getId()== R.id.invite_twitter_btn) {app_name = "twitter";}
			else if (v.getId()== R.id.invite_sms_btn) {app_name = "SMS";}
			else if (v.getId()== R.id.invite_email_btn) {app_name = "Email";}
			else if (v.getId()== R.id.follow_fb)
		{
			// Opens the page in whichever app handles a web address.
			final Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse("https://www.facebook.com/examplerewards"));
			startActivity(intent);
		}
			else if (v.getId()== R.id.follow_tw)
		{
			Uri uri = Uri.parse("https://twitter.com/examplerewards");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
			// Only the Twitter, SMS and Email buttons reach this share block.
			if (app_name != null) {
				boolean shared = false;
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cash Apps");

		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "Collect points and redeem for gift cards. Go to: http://rewards.example, " +
		    			"download the app and enter: '"+MainActivity.username+"' to start with a 200 point bonus.");
		       // Lists every installed activity that accepts a plain-text ACTION_SEND.
		       List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
		        for (final ResolveInfo app : activityList) {
		            //  com.facebook.katana.ShareLinkActivity
		            if ((app.activityInfo.name).contains(app_name)) {
		            	final ActivityInfo activity=app.activityInfo;
		              final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

		              // The launcher category, new-task flags and explicit component all go onto
		              // the same intent, which then goes straight to the matched activity.
		              shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		              shareIntent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		              shareIntent.setComponent(name);
		              // Started from the button's context; the break stops at the first match, so
		              // only one app opens.
		              v.getContext().startActivity(shareIntent);
		              shared = true;
		              break;
		            }
		         }
		        // With no match, the unchanged intent is offered through the system chooser.
		        if (!shared)
		        	startActivity(Intent.createChooser(shareIntent,"Choose other service to invite your friend.."));
			}
		}


}
