/*
 * Shows the user's requested rewards as a list built from the JSON array in mList, which has to be
 * assigned before the fragment's activity is created. onActivityCreated copies each entry's title
 * into a string array and hands both the array and mList to PrizesAdapter. getView then reads the
 * request time, status and logo id from the entry at the same index. A click opens RewardDetail
 * with that entry's fields as extras, so list positions, titles and mList entries must stay
 * aligned.
 */
package com.mimevan.cashapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A ListFragment listing the rewards the user has requested.
 */
public class MyRewards extends ListFragment {

	/**
	 * Reward objects are read here for the keys title, id, point, description, req_time and
	 * status.
	 */
	JSONArray mList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The array is sized from mList up front; if reading an entry throws, the loop stops and
		// the later slots stay null.
		String data[] = new String[mList.length()];
		try {
			for (int i = 0; i < mList.length(); i++) {
				JSONObject b = mList.getJSONObject(i);
				data[i] = b.getString("title");
			}
		} catch (Exception e) {

		}

		PrizesAdapter adapter = new PrizesAdapter(getActivity(),
				android.R.layout.simple_list_item_1, data);
		// The adapter reads the date, status and logo fields from this same array by row position.
		adapter.mList = mList;
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The Intent is started even if a key is missing: extras put before the exception stay and
		// the rest are absent; logo gets the reward id, which RewardDetail uses to build the image
		// URL.
		Intent ni = new Intent(getActivity(), RewardDetail.class);
		try {
			JSONObject b = mList.getJSONObject(position);
			ni.putExtra("prize_id", b.getString("id"));
			ni.putExtra("label", "Prizes");
			ni.putExtra("title", b.getString("title"));
			ni.putExtra("point", b.getInt("point"));

			String desc = b.getString("description");
			ni.putExtra("description", desc);
			ni.putExtra("logo", b.getString("id"));
			ni.putExtra("type", "view");
		} catch (Exception e) {

		}

		getActivity().startActivity(ni);
	}

	public class PrizesAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;
		public JSONArray mList;

		public PrizesAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);

			this.context = context;
			this.values = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = null;
			try {
				JSONObject b = mList.getJSONObject(position);
				rowView = inflater.inflate(R.layout.myrewards_layout, parent, false);
				TextView textView = (TextView) rowView.findViewById(R.id.row_label);
				TextView date_view = (TextView) rowView.findViewById(R.id.invite_row_date);
				TextView status_view = (TextView) rowView.findViewById(R.id.row_status);
				ImageView imageView = (ImageView) rowView.findViewById(R.id.row_icon);
				textView.setText(values[position]);
				date_view.setText(b.getString("req_time"));
				status_view.setText(b.getString("status"));
				String image_file = b.getString("id");
				// Logo URL example: with id 12 the result is server_host followed by
				// upload/logo/12.png.
				String image_url = getActivity().getString(R.string.server_host) + "upload/logo/" + image_file + ".png";

				int loader = R.drawable.ic_drawer;
				ImageLoader imgLoader = new ImageLoader(getActivity().getApplicationContext());

				// whenever you want to load an image from url
				// call DisplayImage function
				// url - image url to load
				// loader - loader image, will be displayed before getting image
				// image - ImageView
				imgLoader.DisplayImage(image_url, loader, imageView);
			} catch (Exception e) {

			}
			// If the JSON entry at this position cannot be read, rowView is still null here; a
			// failure after inflating returns a partly filled row.
			return rowView;
		}
	}
}
