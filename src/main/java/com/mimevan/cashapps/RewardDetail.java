/*
 * Shows a requested reward read-only from the Intent extras: the label as the activity title, the
 * title text, an HTML description and, when a logo extra is present, an image from the server's
 * upload/logo folder. Up navigation finishes the activity.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

public class RewardDetail extends ActionBarActivity  {
	
	DoTask doTask;
	
	public ProgressDialog prog_dialog;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_reward_detail);
	    
	    Intent ni=this.getIntent();
	    
	    TextView title_txtView = (TextView)findViewById(R.id.detail_title);
	    setTitle(ni.getStringExtra("label"));
	    
	
	    title_txtView.setText(ni.getStringExtra("title"));
	    
	    TextView desc_txtView = (TextView)findViewById(R.id.desc_textView);
	    // The description is parsed as HTML, so any tags in it are rendered rather than shown as
	    // text.
	    desc_txtView.setText(Html.fromHtml(ni.getStringExtra("description")));
	    
	    
	    String image_file = ni.getStringExtra("logo");
	    // With a missing or empty logo extra no image is loaded and the image view keeps its
	    // layout default.
	    if(!TextUtils.isEmpty(image_file)){
	    	String image_url = getString(R.string.server_host)+"upload/logo/"+image_file+".png";
	    	
	
			ImageView imageView = (ImageView)findViewById(R.id.detail_image);
			
			int loader = R.drawable.ic_drawer;
			
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
			
			imgLoader.DisplayImage(image_url, loader, imageView);
			 
	    }
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	   
	    Log.d("rs*****","Detail");
	}
	
	 @Override
	    public boolean onSupportNavigateUp() {
	      
	        finish();
	        return true;
	    }
}
