/*
 * Lists FAQ titles taken from mList. A tap opens DetailActivity with the label "FAQ" and the
 * entry's title and answer. mList must be set before onActivityCreated runs, because it is read
 * there without a null check.
 */
package com.mimevan.cashapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

public class FaqsFragment extends ListFragment {
	JSONArray mList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// If an entry lacks "title", filling stops at that entry and the remaining rows stay null.
		String[] values = new String[mList.length()];
		try {
			for (int i = 0; i < mList.length(); i++)
				values[i] = mList.getJSONObject(i).getString("title");
		} catch (Exception e) {}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, values);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent ni = new Intent(getActivity(), DetailActivity.class);
		ni.putExtra("label", "FAQ");
		try {
			ni.putExtra("title", mList.getJSONObject(position).getString("title"));
			// If "answer" is missing, the title is sent without a description, and the detail
			// screen still opens.
			ni.putExtra("description", mList.getJSONObject(position).getString("answer"));
		} catch (Exception e) {}
		getActivity().startActivity(ni);
	}

}
