/*
 * Builds a two-tab screen in a FragmentTabHost, with MyInviteFragment on the first tab and
 * InviteHistory on the second. Picking the second tab starts an InfoTask with request "invite" and
 * shows a progress dialog. The task reports back through onTaskDone, which turns its JSON array
 * into rows of an InvitesAdapter and puts them in the invite history list. infoTask and
 * prog_dialog are shared by onTabChanged, onTaskDone and onDestroyView.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteFragment extends Fragment
implements  TabHost.OnTabChangeListener, TaskDoneInterface {
	/**
	 * Replaced on each switch to Tab2, and onTaskDone reads this task's data_array, so the last
	 * task started is the one whose data is shown.
	 */
	InfoTask infoTask;
	ProgressDialog prog_dialog;
    private FragmentTabHost mTabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The tab host is created in code and returned as the fragment's whole view; the child
        // fragment manager keeps the tab fragments nested inside this fragment.
        mTabHost = new FragmentTabHost(getActivity());
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.layout.fragment_invite);
        
        // Each tab gets its own arguments bundle, handed to its fragment class when the tab host
        // creates it.
        Bundle arg1 = new Bundle();
        arg1.putInt("Arg for Frag1", 1);
        mTabHost.addTab(mTabHost.newTabSpec("Tab1").setIndicator("Invite Friends"),
                MyInviteFragment.class, arg1);

        Bundle arg2 = new Bundle();
        arg2.putInt("Arg for Frag2", 2);
        mTabHost.addTab(mTabHost.newTabSpec("Tab2").setIndicator("Invited Users"),
        		InviteHistory.class, arg2);

        mTabHost.setOnTabChangedListener(this);
        return mTabHost;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTabHost = null;
        // A fetch still running would reach this detached fragment, as after a rotation.
        if (infoTask != null)
            infoTask.cancel(true);
    }

	@Override
	public void onTabChanged(String tabId) {
		Log.d("RS:Tab", tabId);
		// Only the "Invited Users" tab fetches data, and every return to it starts a fresh task
		// and a new dialog.
		if (tabId.equals("Tab2")) {
			infoTask = new InfoTask();
			// myParent is the listener that the task calls through onTaskDone.
			infoTask.myParent = this;
    		infoTask.request= "invite";
    		infoTask.execute((Void) null);
    		prog_dialog = ProgressDialog.show(getActivity(), "Fetching Data", "Please wait...", true);
		}
	}
	
	/**
	 * Pairs each name in values with the JSON object at the same position in mList, so both must
	 * have the same order, and mList must be set before the list draws rows.
	 */
	public class InvitesAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;
		public JSONArray mList;

	  public InvitesAdapter(Context context,int resId,  String[] values) {
	    super(context, resId, values);
	    this.context = context;
	    this.values = values;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A new row is inflated on every call; convertView is not reused.
	    View rowView = inflater.inflate(R.layout.invite_history_layout, parent, false);
	    TextView textView = (TextView) rowView.findViewById(R.id.row_label);
	    TextView point_view = (TextView) rowView.findViewById(R.id.row_points);
	    TextView date_view = (TextView) rowView.findViewById(R.id.invite_row_date);
	    textView.setText(values[position]);
	    // A null mList or a missing "point" or "date_refer" key lands in the empty catch, so the
	    // row still shows its name; points get a trailing space, so 50 shows as "50 ".
	    try {
	    	JSONObject b = mList.getJSONObject(position);
	    	point_view.setText(b.getString("point")+" ");
	    	date_view.setText(b.getString("date_refer"));
	    } catch (Exception e) {}
	    return rowView;
	  }
	}

	@Override
	public void onTaskDone(boolean success, String request) {
		if (!success) {
			if (prog_dialog!= null)
				prog_dialog.dismiss();
			Toast.makeText(getActivity(), "Connection error",Toast.LENGTH_LONG).show();
		} else {
			// A null result is treated as an empty array, so the list ends up with no rows.
			if (infoTask.data_array == null)
				infoTask.data_array = new JSONArray();
	    	// One slot for each entry, so three invites give three names.
	    	String[] values = new String[infoTask.data_array.length()];
			try {
				// An entry without "username" shows a blank name, and the loop goes on.
				for (int i =0 ;i < infoTask.data_array.length();i++) {
					values[i] = infoTask.data_array.getJSONObject(i).optString("username");
				}
			} catch (Exception e) {}
	    	InvitesAdapter mAdapter = new InvitesAdapter(getActivity(), android.R.layout.simple_list_item_1, values);
	    	// The same array the names came from, so row i shows name i with its own points and
	    	// date.
	    	mAdapter.mList = infoTask.data_array;
	    	// Looked up through the activity's whole view tree, not this fragment's view, so it
	    	// can reach the list inside the history tab's content.
	    	ListView mListView = (ListView)getActivity().findViewById(R.id.invite_history_List);
			mListView.setAdapter(mAdapter);
			prog_dialog.dismiss();
		}
	}
}
