/*
 * Loads a list of ad offers over HTTP and shows them as tappable rows. onCreate starts AdsTask and
 * shows a progress dialog. The task posts to the offers endpoint on a background thread and parses
 * the reply into data_array, which the activity, the adapter and the click handler all share. On
 * success, onPostExecute calls setupListView, which builds rows from each offer's "title". A tap
 * opens that offer's "objectiveUrl". Row positions are used directly as indexes into data_array,
 * so the two must stay in the same order.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppNextAdsActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

	ListView mListView;
	AdsAdapter adsAdapter;
	AdsTask adsTask;
	ProgressDialog prog_dialog;
	public JSONArray data_array;
	boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adslist);
		TextView mTitle = (TextView) findViewById(R.id.ads_title);
		mTitle.setText("AppNext offers");

		mListView = (ListView) findViewById(R.id.ads_list);
		mListView.setOnItemClickListener(this);
		adsTask = new AdsTask();
		adsTask.count = 10;
		adsTask.execute((Void) null);
		// Assigning the dialog after execute still works: onPostExecute runs on the UI thread,
		// which cannot run it until onCreate has returned.
		prog_dialog = ProgressDialog.show(this, "Wait for a sec", "Loading offers...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closed while the window is still there; the task's late answer then finds it closed.
		prog_dialog.dismiss();
		adsTask.cancel(true);
	}

	public void setupListView() {
		// The array is sized from data_array. If any entry lacks "title", the loop stops there and
		// the later rows stay null.
		String[] values = new String[data_array.length()];

		try {
			for (int i = 0; i < data_array.length(); i++) {
				values[i] = data_array.getJSONObject(i).getString("title");
			}
		} catch (Exception e) {
			Log.d("RSSS", e.toString());
		}
		// values[i] comes from data_array entry i, so row i in the adapter and the click handler
		// refer to the same offer.
		adsAdapter = new AdsAdapter(this, android.R.layout.simple_list_item_1, values);
		mListView.setAdapter(adsAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
			try {
				// A missing URL is logged and caught, and so is the case where no app can view it;
				// in both cases nothing opens.
				String url = data_array.getJSONObject(position).getString("objectiveUrl");
				Intent mIntent = new Intent(Intent.ACTION_VIEW);
				mIntent.setData(Uri.parse(url));
				startActivity(mIntent);
			} catch (Exception e) {
				Log.d("RSSS", e.toString());
			}

		}

		class AdsTask extends AsyncTask<Void, Void, Boolean> {
			String request_uri = "http://dashboard.minimob.com/api/myoffers/?apikey=YOUR_API_KEY&count=";
			int count = 10;

			@Override
			protected Boolean doInBackground(Void... params) {

				try {
					HttpClient httpClient = new DefaultHttpClient();
					// With count 10 the request ends in "count=10", and because 10 is greater than
					// 1 the "&id=" parameter is also appended.
					String parse_str = request_uri + count;
					
					if (count > 1)
						parse_str += "&id=YOUR_APP_ID";
					Log.d("RSSS", parse_str);
					HttpPost httpPost = new HttpPost(parse_str);
					HttpResponse response = httpClient.execute(httpPost);
					HttpEntity en = response.getEntity();

					String json_str = convertInputStreamToString(en.getContent());
					Log.d("RSSS", json_str);
					JSONObject jsonObj = new JSONObject(json_str);
					// The offers are read from one fixed top-level key. An empty array counts as
					// failure, so no empty list is built.
					data_array = jsonObj.getJSONArray("564571e802cb48");
					if (data_array.length() == 0) {
						Log.d("RSSS", "JSON failed");
						return false;
					}

				} catch (Exception e) {
					Log.d("rs", e.toString());
					// Any network or parse error returns false. onPostExecute then only dismisses
					// the dialog, and the list stays empty.
					return false;
				}
				return true;
			}

			private String convertInputStreamToString(InputStream inputStream) throws IOException {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				String line = "";
				String result = "";
				// Lines are joined without separators. The JSON still parses, because line breaks
				// between tokens carry no meaning in JSON.
				while ((line = bufferedReader.readLine()) != null)
					result += line;

				inputStream.close();
				return result;

			}

			@Override
			protected void onPostExecute(final Boolean success) {
				// The dialog is dismissed whether or not the load worked.
				if (success) {
					setupListView();
				}
				prog_dialog.dismiss();
			}

			@Override
			protected void onCancelled() {
				prog_dialog.dismiss();
				finish();
			}
		}

		public class AdsAdapter extends ArrayAdapter<String> {
			private final Context context;
			private final String[] values;

			public AdsAdapter(Context context, int ltr, String[] values) {
				super(context, ltr, values);
				this.context = context;
				this.values = values;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// getView inflates a fresh row on every call and does not reuse convertView.
				View rowView = inflater.inflate(R.layout.prizes_layout, parent, false);
				TextView textView = (TextView) rowView.findViewById(R.id.row_label);
				TextView point_view = (TextView) rowView.findViewById(R.id.row_points);
				ImageView imageView = (ImageView) rowView.findViewById(R.id.row_icon);
				textView.setText(values[position]);

				try {
					JSONObject offer = data_array.getJSONObject(position);
					// Every row shows the same 250 points, whatever the offer is.
					int ppi = 250;
					
					point_view.setText(String.valueOf(ppi));
					String image_url = offer.getString("previewUrl");
					// The stub drawable is given to ImageLoader for the row icon together with the
					// offer's "previewUrl".
					int stub_id = android.R.drawable.spinner_background;
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());
					imgLoader.DisplayImage(image_url, stub_id, imageView);
				} catch (Exception e) {
					// If the offer or its "previewUrl" is missing, the row keeps its title and the
					// points text set so far, but the icon is not loaded.
					Log.e("RSSS", e.toString());
				}
				return rowView;
			}
		}

	}
