/*
 * Shows one ad offer. The activity starts a background task that posts to the Virool offers API
 * with the current MainActivity.user_id and parses the JSON reply. If the reply's status is OK, it
 * loads the offer's mobileUrl into the ads WebView. A progress dialog covers the wait; it is
 * dismissed when the task completes or is cancelled, and dismissed again when the activity is
 * destroyed.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class ViroolAdsActivity extends Activity {
	ViroolTask task;
	ProgressDialog prog_dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virool_ads);
		
		task = new ViroolTask();
		task.execute((Void) null);
		// The dialog is created after execute, but onPostExecute and onCancelled run on the UI
		// thread only after onCreate returns, so prog_dialog is set before either callback uses
		// it.
		prog_dialog = ProgressDialog.show(this, "Fetching data..", "wait for a sec..");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closed while the window is still there; the task's late answer then finds it closed.
		prog_dialog.dismiss();
		// cancel(true) interrupts the background thread, and onCancelled then runs instead of
		// onPostExecute. If the task has already finished, the call has no effect.
		task.cancel(true);
	}
	
	class ViroolTask extends AsyncTask<Void, Void, Boolean> {
		public String ads_url;
		/**
		 * Recreated on each run, this list holds at most the single offer object taken from the
		 * reply.
		 */
		public ArrayList<JSONObject> data_array;
		
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				HttpClient httpClient = new DefaultHttpClient();
	        	String server = "https://api.virool.com/api/v1/offers/YOUR_VIROOL_ID/all.json?userId="+MainActivity.user_id;
	        	HttpPost httpPost = new HttpPost(server);
	        	
	        	//Making http request
	        	HttpResponse response = httpClient.execute(httpPost);
	        	HttpEntity en = response.getEntity();
	        	//chuyen thanh chuoi
	        	String json_str = convertInputStreamToString(en.getContent());
	        	Log.d("RSSS", json_str);
	        	data_array = new ArrayList<JSONObject>();
	        	JSONObject reply = new JSONObject(json_str);
	        	// The reply must hold a 'data' object whose 'status' is "OK" and whose 'offer'
	        	// object has a 'mobileUrl'. A missing key throws JSONException, and the task
	        	// returns false.
	        	JSONObject data = reply.getJSONObject("data");
	        	
	        	String status = data.getString("status");
	        	if (!status.equals("OK")){
	        		Log.d("RSSS", "JSON failed");
	        		return false;
	        	}
	        	JSONObject offer_obj = data.getJSONObject("offer");
	        	data_array.add(offer_obj);
	        	ads_url = offer_obj.getString("mobileUrl");
			}
			catch (Exception e) {
				Log.d("rs", e.toString());
				return false;
			}
					
			return true;
		}
				
		/**
		 * Joins the lines without their line breaks, which is harmless for JSON because newlines
		 * between tokens are only whitespace.
		 */
		private String convertInputStreamToString(InputStream inputStream) throws IOException{ 
			BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
			String line = ""; String result = ""; 
			while((line = bufferedReader.readLine()) != null) 
				result += line;
			inputStream.close(); 
			return result; 
		} 
				

		@Override
	    protected void onPostExecute(final Boolean success) {
	        
	        if (success) {
	        	WebView myAds = (WebView) findViewById(R.id.ads_webView); 
	        	myAds.loadUrl(ads_url);
	        	Log.d("RSSS", ads_url);      
	        }
	        // The dialog is dismissed on both outcomes; on failure the WebView stays blank and the
	        // activity stays open.
	        prog_dialog.dismiss();
	    }
		
		@Override
	    protected void onCancelled() {
			prog_dialog.dismiss();
	        ViroolAdsActivity.this.finish();
	    }
	};
}
