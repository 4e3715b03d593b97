/*
 * Fills a caller-supplied LinearLayout with a one-item ad bar: an image and a title taken from the
 * first app in a remote JSON list, and a tap that opens that app's link. The constructor adds the
 * two views and starts AdsTask. The task downloads and parses the list in the background; only
 * when the list holds at least one app does onPostExecute call setupView on the UI thread.
 * setupView fills the views, stores the link that onClick opens and makes the whole parent
 * clickable.
 */
package com.mimevan.cashapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AdsBarFragment implements View.OnClickListener {
    View myView;
    AdsTask adsTask;
    JSONArray data_array;
    ImageView mAds_image;
    TextView mAds_title;
    String ads_url;
    Activity myParent;
    public AdsBarFragment(LinearLayout parent,Activity con){
        mAds_title= new TextView(con);
        mAds_title.setGravity(Gravity.CENTER_VERTICAL);

        mAds_image = new ImageView(con);
        parent.addView(mAds_image);
        parent.addView(mAds_title);
        adsTask=new AdsTask();
        adsTask.execute((Void)null);
        // myView and myParent are assigned after the task starts; this works because
        // onPostExecute, which reaches setupView, runs on the UI thread only after this
        // constructor has returned.
        myView= parent;
        Log.d("RSSS", "AdsBar");
        myParent=con;

    }

    public void setupView(){
        try{
           JSONObject b = data_array.getJSONObject(0);
            mAds_title.setText(b.getString("title"));
            String image_url=b.getString("urlImg");
            int loader  =android.R.drawable.spinner_background;
            // The image is loaded through ImageLoader, with the spinner drawable id as the
            // placeholder.
            ImageLoader imgLoader = new ImageLoader(myParent.getApplicationContext());
            imgLoader.DisplayImage(image_url,loader,mAds_image );

            // The click target is the whole parent layout, not just the image or the title.
            myView.setOnClickListener(this);
            ads_url=b.getString("urlApp");
        }catch (Exception e){}
        // The finished task is released so the bar keeps no reference to it.
        adsTask=null;
    }


    class AdsTask extends AsyncTask<Void, Void, Boolean> {
        String request_uri="https://admin.appnext.com/offerWallApi.aspx?id=YOUR_APPNEXT_ID&type=json&pbk=300&cnt=";
        int count=1;

        @Override
        protected Boolean doInBackground(Void... params) {
            try{

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(request_uri);

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity en = httpResponse.getEntity();
                String json_str = convertInputStreamToString(en.getContent());
                Log.d("RSSS", json_str);

                // The body must be a JSON object holding an "apps" array; network errors, parse
                // errors and a missing array all end in the catch and return false.
                JSONObject jsonObj =  new JSONObject(json_str);
                data_array=jsonObj.getJSONArray("apps");
                // An empty array counts as failure, so setupView never reads entry 0 of an empty
                // list.
                if (data_array.length()==0)
                {
                    Log.d("RSSS", "JSON failed");
                    return false;
                }
                return true;


            }catch (Exception e){
                Log.d("rs", e.toString());

            }
            return false;

        }
        /**
         * readLine drops line terminators, so the lines are joined with nothing between them; for
         * JSON this only removes whitespace.
         */
        private String convertInputStreamToString(InputStream inputStream) throws IOException{
            BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
            String line = "";
            String result = "";
            while((line = bufferedReader.readLine()) != null)
                result += line;

            inputStream.close();
            return result;

        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if(success==true)
            AdsBarFragment.this.setupView();
        }

        @Override
        protected void onCancelled() {

        }
    }

    @Override
    public void onClick(View v) {
        String url = ads_url;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        myParent.startActivity(i);
    }
}
