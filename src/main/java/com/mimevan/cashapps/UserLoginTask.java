/*
 * Logs a user in by posting username, email, password, user type and the device's Android ID as a
 * form to the server's login script on a background thread, then reading the plain-text reply line
 * by line. The first line picks a code that is stored in the shared static MainActivity.status. On
 * success, the lines after it fill MainActivity's username, balance and user_id, and the
 * ref_amount and ref_percent entries of its user_info bundle. onPostExecute runs on the UI thread
 * and reads that status back to choose the tag passed to myParent.onTaskDone, so the public fields
 * and myParent must be set before execute.
 */
package com.mimevan.cashapps;

import android.os.AsyncTask;
import android.os.Bundle;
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

public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
	public String mUsername;
	public String mEmail;
	public String mPassword;
	public TaskDoneInterface myParent;
	public int user_type;

	@Override
	protected Boolean doInBackground(Void... params) {
        try {
        	Boolean result=false;
        	HttpClient httpClient = new DefaultHttpClient();
        	// server_host is used directly as a prefix, so it must end with a slash for the script
        	// path to join correctly.
        	String server = MainActivity.mActivity.getString(R.string.server_host)+"action/login.php";
        	
        	HttpPost httpPost = new HttpPost(server);
        	
        	List <NameValuePair> nameValuePair = new ArrayList <NameValuePair>(5);
        	nameValuePair.add(new BasicNameValuePair("username", mUsername)); 
        	nameValuePair.add(new BasicNameValuePair("email", mEmail)); 
        	nameValuePair.add(new BasicNameValuePair("password", mPassword));
        	nameValuePair.add(new BasicNameValuePair("type", String.valueOf(user_type)));
        	String device_id = Settings.Secure.getString(MainActivity.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID); 
        	nameValuePair.add(new BasicNameValuePair("device_id", device_id));
        	
        	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
        	
        	//Making http request
        	HttpResponse response = httpClient.execute(httpPost);
        	HttpEntity en = response.getEntity();
        	//chuyen thanh chuoi
        	BufferedReader brd = new BufferedReader(new InputStreamReader(en.getContent()));
        	// Only this first line decides the outcome; an empty reply gives null here, which
        	// throws before any status branch and ends in the catch with status -1.
        	String str = brd.readLine();
        	
        	Log.e("RSSS", str);

        	if (str.equals("success")){
        		MainActivity.status = 1;
        		// A success reply must carry five more lines in this order: username, balance,
        		// user id, referral amount, referral percent. A missing or non-numeric line throws
        		// after status is already 1, and the catch then resets it to -1 with some fields
        		// already written.
        		MainActivity.username = brd.readLine();
            	MainActivity.balance = Integer.valueOf(brd.readLine());
            	MainActivity.user_id = Integer.valueOf(brd.readLine());
            	result = true;
            	Log.d("rs","Login");
            	Bundle user_info = MainActivity.user_info;
            	user_info.putInt("ref_amount", Integer.valueOf(brd.readLine()));
            	user_info.putInt("ref_percent", Integer.valueOf(brd.readLine()));

        	}
        	else if (str.equals("password")){
        		MainActivity.status = 2;
        	}
        	else if (str.equals("confirm")){
        		MainActivity.status = 3;
        	}
        	else{
        		MainActivity.status = 0;
        	}
        	
        	return result;
        }
        catch (Exception e) {
        	Log.e("RSSS", e.toString(), e); 
        	// A status of -1 reaches the final branch of onPostExecute and is reported like any
        	// other failure, under the 'login' tag.
        	MainActivity.status  = -1;
        	return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        
        // This branches on the shared status rather than on success, so statuses 0 and -1 both
        // report (false, "login"). Only status 1 stores the submitted email and password on
        // MainActivity.
        if (MainActivity.status == 1) {
        	MainActivity.email = mEmail;
        	MainActivity.password = mPassword;
        	myParent.onTaskDone(success, "login");
        } else if (MainActivity.status==2) {
            myParent.onTaskDone(false,"password");
        } else if (MainActivity.status==3) {
            myParent.onTaskDone(false,"confirm");
        }
        else {
            myParent.onTaskDone(false,"login");
        }
    }

    @Override
    protected void onCancelled() {
        		
    }
}
