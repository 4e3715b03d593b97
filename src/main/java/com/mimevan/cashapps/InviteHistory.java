/*
 * Inflates the invite history layout and keeps its list view. When an InfoTask reports success,
 * onTaskDone fills the list with the "username" of each JSON entry in the task's data_array, using
 * the offer_item row layout. On failure it shows a toast.
 */
package com.mimevan.cashapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class InviteHistory extends Fragment
	implements TaskDoneInterface {
	ListView mListView;
	InfoTask infoTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View newView = inflater.inflate(R.layout.fragment_invite_history, container, false);
		Log.d("RS", "History");	
		mListView = (ListView)newView.findViewById(R.id.invite_history_List);
		
	return newView;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onTaskDone(boolean success, String request) {
		if (!success) {
			Toast.makeText(getActivity(), "Connection error",Toast.LENGTH_LONG).show();
		} else {
			
			String[] values = new String[infoTask.data_array.length()];
			try {
				for (int i =0 ;i < infoTask.data_array.length();i++) {
					// getString throws on an entry with no name, and the catch ends the loop, so
					// that slot and all later slots stay null.
					values[i] = infoTask.data_array.getJSONObject(i).getString("username");
				}
			} catch (Exception e) {}
			mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.offer_item, R.id.lblListItem, values));
		}
	}
}
