/*
 * Sends one action request to the app's server on a background thread. It posts the stored email
 * and password, the request name and any extra key/value pairs to server_host plus
 * "action/do.php". The first line of the reply is the status. When the status is "success", the
 * second line becomes MainActivity.balance. The caller must set myParent, request, keys and values
 * before calling execute(). The result comes back through myParent.onTaskDone on the UI thread.
 */
package com.mimevan.cashapps;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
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

public class DoTask extends AsyncTask<Void,Void,Boolean> {
	public TaskDoneInterface myParent;
	String[] keys ;
	String[] values ;
	public String request;
	public	String res_success;
	public	ArrayList<Bundle> data_array;
	
	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = false;

		try{
			HttpClient httpClient = new DefaultHttpClient();
			String server= MainActivity.mActivity.getString(R.string.server_host)+ "action/do.php";
		HttpPost httpPost = new HttpPost(server);
		// The capacity of 4 is only a starting size; the list grows as the extra pairs are added.
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(4);
		nameValuePair.add(new BasicNameValuePair("email", MainActivity.email));
		nameValuePair.add(new BasicNameValuePair("password",MainActivity.password));
		nameValuePair.add(new BasicNameValuePair("req", request));
		
		// extra parameters end at the first null key
		for (int i=0;keys[i]!=null;i++) {
			// keys and values are parallel arrays, so values must have an entry at every index
			// where keys is non-null. If keys contains no null, the index error is caught below
			// and the task reports false.
			nameValuePair.add(new BasicNameValuePair(keys[i], values[i]));
		}

		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
		HttpResponse response = httpClient.execute(httpPost);
		HttpEntity en = response.getEntity();
		
		BufferedReader brd=new BufferedReader(new InputStreamReader(en.getContent()));
		
		String status=brd.readLine();
		
		Log.d("rs",status);
		// The raw status line is kept even when it is not "success", so the caller can read what
		// the server answered.
		res_success = status;
		
		// An empty body gives a null status, which ends in the catch block with a false result.
		if(status.equals("success")){
			status=brd.readLine();
			// For the reply "success" followed by "120", the balance is set to 120. If the second
			// line is empty, the balance is left unchanged but the task still succeeds. A
			// non-numeric second line throws before result is set, so the task reports false.
			if (!TextUtils.isEmpty(status)) MainActivity.balance=Integer.valueOf(status);
					result = true;
		}
		}catch(Exception e){
			Log.d("rs",e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		myParent.onTaskDone(success, request);
	}
	@Override
	protected void onCancelled() {
		// A cancelled task reports false with a null request, so the parent cannot tell which
		// request was cancelled.
		myParent.onTaskDone(false,null);
		
	}

}
