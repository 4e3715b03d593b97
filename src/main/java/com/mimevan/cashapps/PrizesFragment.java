/*
 * Lists redeemable prizes from the JSON array in mList, which has to be assigned before the
 * fragment's activity is created. onActivityCreated collects the titles into an array, passes them
 * and mList to PrizesAdapter, and gives the list a gradient background and a one-pixel light gray
 * divider. Each row shows the title, points, delivery and a logo loaded from the server. A click
 * opens PrizeDetail with that entry's fields as extras.
 */
package com.mimevan.cashapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
 * A ListFragment listing the prizes that can be redeemed.
 */
public class PrizesFragment extends ListFragment {

	/**
	 * Prize objects are read here for the keys id, title, point, desc, logo_id and delivery.
	 */
	JSONArray mList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// If reading an entry throws, the loop stops and the later titles stay null.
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
		adapter.mList = mList;
		setListAdapter(adapter);
	

		getListView().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_gradient) );
		getListView().setDivider(new ColorDrawable(Color.LTGRAY));
        getListView().setDividerHeight(1);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		Intent ni = new Intent(getActivity(), PrizeDetail.class);
		JSONObject b;
		try {
			b = mList.getJSONObject(position);
			ni.putExtra("prize_id", b.getString("id"));
			ni.putExtra("label", "Prizes");
			ni.putExtra("title", b.getString("title"));
			ni.putExtra("point", b.getInt("point"));
			// Example: a point of 100 and a desc of Gift card give Point: 100, a newline, then
			// Gift card; PrizeDetail renders this text as HTML.
			String desc = "Point: "+ b.getString("point")+ "\n"+ b.getString("desc");
			ni.putExtra("description", desc);
			// The logo extra carries logo_id here, while MyRewards passes the reward id under the
			// same key.
			ni.putExtra("logo", b.getString("logo_id"));
			ni.putExtra("delivery",b.getString("delivery"));
			
		} catch (Exception e) {

		}
		// The activity starts even after a failed read, carrying only the extras put before the
		// failure.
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
			
			// At position -1 nothing is inflated and null is returned.
			if(position != -1){
			rowView = inflater.inflate(R.layout.prizes_layout, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.row_label);
			TextView point_view = (TextView) rowView.findViewById(R.id.row_points);
			TextView delivery = (TextView) rowView.findViewById(R.id.delivery);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.row_icon);
			textView.setText(values[position]);
			String  image_url = null;
			// A failed read leaves image_url null and the points and delivery views unset, but the
			// row is still returned with its title.
			try {
				JSONObject b = mList.getJSONObject(position);
				point_view.setText(b.getString("point"));
				image_url = getActivity().getString(R.string.server_host)
						+ "upload/logo/" + b.getString("logo_id") + ".png";
				delivery.setText(b.getString("delivery"));
			} catch (Exception e) {

			}

			int loader = R.drawable.ic_drawer;
			ImageLoader imgLoader = new ImageLoader(getActivity().getApplicationContext());

			// whenever you want to load an image from url
			// call DisplayImage function
			// url - image url to load
			// loader - loader image, will be displayed before getting image
			// image - ImageView
			imgLoader.DisplayImage(image_url, loader, imageView);
			}
			return rowView;
		}
	}

}
