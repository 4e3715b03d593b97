/*
 * Fetches a JSON array from the app's server on a background thread. It posts the stored email and
 * password with the request name to server_host plus "action/get_info.php" and reads the whole
 * reply. The reply is parsed into data_array, which the caller reads after onTaskDone(success,
 * request) arrives on the UI thread. myParent and request must be set before calling execute().
 * Cancellation calls nothing back.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class InfoTask extends AsyncTask<Void, Void, Boolean> {
	public TaskDoneInterface myParent;
	public String request;
	public JSONArray data_array;

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			Activity mActivity = MainActivity.mActivity;
			String server = mActivity.getString(R.string.server_host) + "action/get_info.php";
			
			HttpPost httpPost = new HttpPost(server);

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
			nameValuePair.add(new BasicNameValuePair("email", MainActivity.email));
			nameValuePair.add(new BasicNameValuePair("password", MainActivity.password));
			nameValuePair.add(new BasicNameValuePair("req", request));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity en = response.getEntity();
			String data = convertInputStreamToString(en.getContent());

			// An empty reply becomes an empty array rather than a parse error, so the caller gets
			// true with zero items.
			if (TextUtils.isEmpty(data)) data_array = new JSONArray();
			else  data_array = new JSONArray(data);
			
		} catch (Exception e) {
			Log.e("RSSS", e.toString());
			// A reply that is not a JSON array, such as an object or plain text, ends here with
			// false. In that case data_array keeps its earlier value.
			return false;
		}
		return true;
	}

	private String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;
		inputStream.close();
		return result;
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		myParent.onTaskDone(success, request);
	}

	@Override
	protected void onCancelled() {}

}
