/*
 * Registers an account by posting email, password, username, the Android ID and a type flag to the
 * server's register script off the UI thread, then reading the first reply line. A reply of
 * 'success' yields true. Any other reply yields false and records a reason code in
 * MainActivity.status. onPostExecute and onCancelled both report to myParent under the 'register'
 * tag, so the caller must read status to learn the reason.
 */
package com.mimevan.cashapps;

import android.os.AsyncTask;
import android.provider.Settings;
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

public class UserRegisterTask extends AsyncTask<Void, Void, Boolean> {
	public String email;
	public String password;
	public int type;
	public String username;
	public TaskDoneInterface myParent;

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
        	String server = MainActivity.mActivity.getString(R.string.server_host)+"action/register_user.php";
        	HttpPost httpPost = new HttpPost(server);
        	
        	List <NameValuePair> nameValuePair = new ArrayList <NameValuePair>(4);
        	nameValuePair.add(new BasicNameValuePair("email", email)); 
        	nameValuePair.add(new BasicNameValuePair("password", password));
        	nameValuePair.add(new BasicNameValuePair("username", username));
        	
        	//get device id
        	String device_id = Settings.Secure.getString(MainActivity.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID); 
        	nameValuePair.add(new BasicNameValuePair("device_id", device_id));

        	// Any type other than 1 is sent as "0", so the server only ever receives one of these
        	// two values.
        	if (type == 1) {
        		nameValuePair.add(new BasicNameValuePair("type", "1"));
        	} else {
        		nameValuePair.add(new BasicNameValuePair("type", "0"));
        	}

        	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));

        	//Making http request
        	HttpResponse response = httpClient.execute(httpPost);
        	HttpEntity en = response.getEntity();
        	//chuyen thanh chuoi
        	BufferedReader brd = new BufferedReader(new InputStreamReader(en.getContent()));
        	String str = brd.readLine(); 
        	Log.d("Response", str);
        	// Status is left untouched on success and on exceptions, so a caller reading it
        	// afterwards sees whatever an earlier task stored.
        	if (str.equals("success")){
        	    return true;
        	}
        	else {
        	    // Reply codes map to status as follows: 'email' to 2, 'username' to 3, 'device' to
        	    // 5, and anything else to 4.
        	    if (str.equals("email"))
        	        MainActivity.status = 2;
        	    else if (str.equals("username"))
        	        MainActivity.status = 3;
        	    else if (str.equals("device"))
        	    	MainActivity.status = 5;
        	    else {
        	    	MainActivity.status = 4;
        	    }
        	    return false;
        	}
		} catch (Exception e) {
			Log.d("Failed*********:", e.toString());
			return false;
		}
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		if (success) {
			Log.d("rs","Success");
			myParent.onTaskDone(success, "register");
		} else {
		    myParent.onTaskDone(false, "register");
		   
		}
	}

	@Override
	protected void onCancelled() {
	    // This runs instead of onPostExecute when the task is cancelled, so the caller still gets
	    // a failed 'register' callback.
	    myParent.onTaskDone(false, "register");
	}
}
