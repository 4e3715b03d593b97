/*
 * Runs the main screen, where a navigation drawer swaps fragments into R.id.container or starts
 * other activities, but only while the static status is 1. Logged-out users are sent to
 * LoginActivity from onStart, and onActivityResult either configures AdColony or shows a failure
 * dialog. Drawer picks for prizes, rewards and FAQs, and the balance refresh action, run an
 * InfoTask that reports to onTaskDone, which builds the matching fragment or updates the points
 * menu item. onResume counts launches in the "click_info" preferences to decide when to ask for a
 * rating.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jirbo.adcolony.AdColony;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.pushbots.push.Pushbots;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks, TaskDoneInterface {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    /**
     * Replaced with an empty Bundle by each constructor call; MyInviteFragment reads "ref_amount"
     * and "ref_percent" from it.
     */
    public static Bundle user_info;
    /**
     * The last instance to run onCreate; MyInviteFragment uses it as the context for starting an
     * activity.
     */
    public static MainActivity mActivity;
    public static String username;
    public static String server_host;
    public static String email;
    public static String password;
    /**
     * In this class a status of 1 means logged in: onStart, onResume, the drawer and
     * onActivityResult all test for it, and balance feeds the points menu title.
     */
    public static int type, balance, status ,user_id, vungle_count;
    private static final String TAG = "Analytics";

    /**
     * The last task started; onTaskDone reads its data_array, so a second fetch started before the
     * first returns makes both callbacks read the newer task.
     */
    InfoTask infoTask;
    ProgressDialog prog_dialog;
    /**
     * Kept so the balance text can change after a refresh or login; it stays null until the
     * options menu is first built with the drawer closed.
     */
    MenuItem points_mi;
    private Tracker mTracker;
    /**
     * onSectionAttached indexes this with the section number minus one, so section 1 gives
     * "Profile".
     */
    public static String[] titles = {
    	"Profile",
    	"Enter a Referrer",
    	"Offers",
    	"Invites & Earn More",
    	"Prizes",
        "My Rewards",
    	"FAQ",
        "Rate Our App"
    	
    };
    /**
     * Set in onResume when the stored run count reads exactly 5, and cleared again before the
     * rating dialog is built.
     */
    public boolean rate_us = false;

    /**
     * Formats the current time as a two-digit day and month and a four-digit year, using the
     * device's default time zone and locale.
     */
    public String giveDate() {
    	Calendar cal = Calendar.getInstance();
    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    	return sdf.format(cal.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stored in a static so other classes can reach the server address without a Context.
        server_host = getString(R.string.server_host);
        getSharedPreferences("click_info", MODE_PRIVATE);
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The activity title is used until a section attaches and sets its own.
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        mActivity = this;
        Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(
                GoogleAnalyticsApp.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("Cash Apps Main");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
        // Registers this activity with the Pushbots push service at the end of setup.
        Pushbots.sharedInstance().init(this);
    }
    @Override
    protected void attachBaseContext(Context base) {

      super.attachBaseContext(base);
      // Loads the app's secondary dex files before onCreate, so classes outside the main dex are
      // found.
      MultiDex.install(this);
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A fetch still running would reach this destroyed screen, as after a rotation.
		if (infoTask != null)
			infoTask.cancel(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Any status other than 1, including the default 0, opens the login screen on every start;
		// the result arrives in onActivityResult with request code 1.
		if (status != 1)
			LoginDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		AppEventsLogger.activateApp(this);
		// loaded limits this block to one run per activity instance, so the offers page and
		// PollFish setup happen once after login, not on every resume.
		if (status == 1 && loaded == false) {
			SharedPreferences sh = this.getSharedPreferences("click_info", MODE_PRIVATE);
			// The launch counter defaults to 1 and rises by one on each first resume until it
			// reaches 5. For example the first launch reads 1 and stores 2, and the fifth launch
			// reads 5 and asks for a rating. Values above 5 are left alone.
			int run_count = sh.getInt("run_count", 1);
			if (run_count == 5) {
				rate_us = true;
			} else {
				if (run_count < 5) {
					run_count++;
					SharedPreferences.Editor ed = sh.edit();
					ed.putInt("run_count", run_count);
					ed.commit();
				}
			}
			Log.i("run_count", String.valueOf(run_count));
			OffersPage();
			String api_key = "YOUR_POLLFISH_API_KEY";
			PollFish.init(this, api_key, Position.MIDDLE_RIGHT, 5);
			loaded = true;
			if(rate_us == true) {
				rate_us = false;
				AlertDialog.Builder ad=new AlertDialog.Builder(this);
				ad.setTitle("Rate our app");
				ad.setMessage("Have you enjoyed using Cash Apps? Please Rate Us Now!");
				ad.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						rate_app();
						SharedPreferences sh = MainActivity.this.getSharedPreferences("click_info", MODE_PRIVATE);
						SharedPreferences.Editor ed = sh.edit();
						// Storing 10 puts the counter above 5, so it is never raised or matched
						// again and the prompt stops.
						ed.putInt("run_count", 10);
						ed.commit();
					}
				}).setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {						
						SharedPreferences sh = MainActivity.this.getSharedPreferences("click_info", MODE_PRIVATE);
						SharedPreferences.Editor ed = sh.edit();
						// Storing 5 leaves the counter at the trigger value, so the next launch
						// asks again.
						ed.putInt("run_count", 5);
						ed.commit();
					}
				}).setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences sh = MainActivity.this.getSharedPreferences("click_info", MODE_PRIVATE);
						SharedPreferences.Editor ed = sh.edit();
						ed.putInt("run_count", 10);
						ed.commit();
						
						return;
					}
				});
				ad.show();
			}
		}
	}
	public boolean loaded;
	
	/**
	 * Each new instance resets the shared static user_info, and loaded starts false so onResume
	 * runs its setup once.
	 */
	public MainActivity() {
		user_info = new Bundle();
		loaded = false;
	}
	
	public void LoginDialog() {	
	  // Request code 1 routes the login result to the matching branch in onActivityResult.
	  startActivityForResult(new Intent(this, LoginActivity.class), 1);
	}

	/**
	 * Each call replaces whatever is in the container with a new fragment instance.
	 */
	public void ProfilePage() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		AccountFragment hd = new AccountFragment();
		fragmentManager.beginTransaction().replace(R.id.container, hd).commit();
	}

	public void OffersPage() {
		OffersFragment od = new OffersFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.container, od).commit();
	}
	

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    	// Drawer picks do nothing until the user is logged in.
    	if (status == 1) {
	        // update the main content by replacing fragments
	        FragmentManager fragmentManager = getSupportFragmentManager();
	        Log.d("RSSS", "Pos:"+position);
	        switch (position) {
	        // Position 1 starts a separate activity instead of replacing the fragment.
	        case 1:
	        {
	           		Intent refer_intent = new Intent(this, ReferActivity.class);
	           		startActivity(refer_intent);
	           		
	        }
	        break;
	        case 0:
	        	ProfilePage();
	        	break;

	        case 2:
	        	OffersPage();
	            break;
	        case 3:
	           	{
					FragmentTransaction  ft = fragmentManager.beginTransaction();
					InviteFragment ivf = new InviteFragment();
					ft.replace(R.id.container, ivf).commit();
	           	}
	            break;
	        case 4:
	           	{
	           	// Positions 4 to 6 differ only in the request string; the fragment is built later
	           	// in onTaskDone when the data arrives.
	           	infoTask = new InfoTask();
	    		infoTask.request= "prizes";
	    		infoTask.myParent= this;
	    		infoTask.execute((Void) null);
	    		prog_dialog = ProgressDialog.show(this, "Fetching data", "Please wait...", true);
	           	}
	            break;
            case 5:
            {
                infoTask = new InfoTask();
                infoTask.request= "rewards";
                infoTask.myParent= this;
                infoTask.execute((Void) null);
                prog_dialog = ProgressDialog.show(this, "Fetching data", "Please wait...", true);
            }
            break;
	        case 6:
	            {
                    infoTask = new InfoTask();
                    infoTask.myParent = this;
                    infoTask.request = "faqs";
                    infoTask.execute((Void) null);
                    prog_dialog = ProgressDialog.show(this, "Fetching data", "Please wait...", true);
	            }
	            break;
            case 7:
                {
                    rate_app();
                }
                break;

	        }
    	}
    }
    void rate_app() {
    	Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
    	Log.i("rate_app", "market://details?id=" + getApplicationContext().getPackageName());
    	Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
    	// startActivity throws when no activity handles the store URI, so the query goes first;
    	// with no handler only a log line is written.
    	if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) 
    	{
    		startActivity(rateAppIntent);
    	}
    	else {
    		Log.d("Rs*********", "rateApp error");
    		}
    }

    /**
     * Sections are numbered from 1, so 0 or anything above the eight titles would fall outside the
     * array.
     */
    public void onSectionAttached(int number) {
        mTitle = titles[number-1];
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            // Index 1 is the second item of the inflated main menu.
            points_mi = menu.getItem(1);
            points_mi.setTitle(balance+" points");
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
    		// Logging out clears every stored login value, resets status to 0 and reopens the
    		// login screen.
    		SharedPreferences sh = getSharedPreferences("Login_info", MODE_PRIVATE);
    		SharedPreferences.Editor edit = sh.edit();
    		edit.clear();
    		edit.commit();
        	status = 0;
        	LoginDialog();
        	if (type == 1) {
 
        	}
	        Log.d("RSSS", "Clear Login");
            return true;
        }
        if (id == R.id.action_example) {
            // The new balance is applied by the "user_info" branch of onTaskDone; no progress
            // dialog is shown for this fetch.
            infoTask = new InfoTask();
            infoTask.myParent= this;
            infoTask.request= "user_info";
            infoTask.execute((Void) null);
            Toast.makeText(this, "Refreshing balance", Toast.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onTaskDone(boolean success, String request) {
		// Every outcome closes any open dialog first.
		if (prog_dialog != null)
			prog_dialog.dismiss();
		if (!success) {
			Toast.makeText(this, "Connection problem",Toast.LENGTH_LONG).show();
		} else {
			// Each of these branches hands the task's JSON array to a new fragment's mList and
			// swaps that fragment into the container.
			if (request.equals("prizes")) {
				if (prog_dialog != null)
					prog_dialog.dismiss();
				Log.d("rs", "prize Success");
				PrizesFragment hd = new PrizesFragment();
                hd.mList = infoTask.data_array;
				FragmentManager fragmentManager = getSupportFragmentManager();
		        fragmentManager.beginTransaction().replace(R.id.container, hd).commit();	        
            }
            if (request.equals("rewards")) {
                if (prog_dialog != null)
                    prog_dialog.dismiss();
                Log.d("rs", "Rewards Success");
                MyRewards hd = new MyRewards();
                hd.mList = infoTask.data_array;
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, hd).commit();
            }
			
			if (request.equals("faqs")) {
				if (prog_dialog != null)
					prog_dialog.dismiss();
				Log.d("rs", "FAQ Success");
	        	FaqsFragment hd = new FaqsFragment();
				hd.mList = infoTask.data_array;
				FragmentManager fragmentManager = getSupportFragmentManager();
		        fragmentManager.beginTransaction().replace(R.id.container, hd).commit();	        
			}
            if (request.equals("user_info")) {
                try {
                    // The balance is the "balance" int of the first entry; an empty or null array
                    // or a missing key is caught silently and leaves the old balance.
                    JSONObject b = infoTask.data_array.getJSONObject(0);
                    balance = b.getInt("balance");
                    points_mi.setTitle(balance + " points");
                    Log.d("RSSS", "Balance:"+b.getString("1")+" points");
                } catch (Exception e) {

                }
            }
			// Cleared so the next callback's null checks skip this dialog, which is already
			// dismissed.
			prog_dialog = null;
			if (!success) {
		  		Toast.makeText(this, "Connetion problem",Toast.LENGTH_LONG).show();	
			}
		}
		
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Whether login worked is read from the static status; resultCode is not used.
            if (status == 1) {
                
                Log.d("RSSS", "Login Success");
        		// The user id is passed to AdColony as its custom id before configure runs.
        		AdColony.setCustomID(String.valueOf(user_id));
				AdColony.configure(this, "version:2.1,store:google", AdsColonyActivity.app_id, AdsColonyActivity.zone_id);											
				if (points_mi != null)
					points_mi.setTitle(balance+" points");
            } else {
                // A status above 0 other than 1 opens dialog 1, while status 0 shows nothing.
                if (status > 0) {
                	Log.i("username", username);
                	// showDialog builds dialog 1 through onCreateDialog the first time it is
                	// needed.
                	showDialog(1);
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 follows a login screen that came back without a login.
        if (id == 1) {
            return new AlertDialog.Builder(this)
                    .setTitle("Login failed")
                    .setMessage("You are not logged in.")
                    .setPositiveButton("OK", null)
                    .create();
        }
        return super.onCreateDialog(id);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the fragment's arguments, where both onCreateView and
            // onAttach read it.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            textView.setText(Integer.toString(getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // Reports the section number to MainActivity, which sets the title that
            // restoreActionBar applies; this cast needs the host activity to be a MainActivity.
            super.onAttach(activity);
            ((MainActivity) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

}
