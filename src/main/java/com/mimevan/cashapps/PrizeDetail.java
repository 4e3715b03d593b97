/*
 * Shows one prize from the Intent extras and lets the user redeem it through a server request.
 * onCreate fills title, description, points, delivery and logo, and hides the footer when the
 * prize costs more than MainActivity.balance. onRedeem chooses dialog 3, which asks for a PayPal
 * address, when the title contains paypal in any letter case, and dialog 1 otherwise. Either Yes
 * button starts a DoTask with request prize and shows a progress dialog, and DoTask reports back
 * through onTaskDone.
 */
package com.mimevan.cashapps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

public class PrizeDetail extends ActionBarActivity implements TaskDoneInterface {
	
	/**
	 * Replaced by a new DoTask on each Yes press.
	 */
	DoTask doTask;
	
	/**
	 * Shown right after a request starts and dismissed in onTaskDone; it is null until a Yes
	 * button has been pressed.
	 */
	public ProgressDialog prog_dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_prize_detail);
	    
	    Intent ni=this.getIntent();
	    
	    TextView title_txtView = (TextView)findViewById(R.id.detail_title);
	    setTitle(ni.getStringExtra("label"));
	    
	    // A missing point extra reads as 0; for example 500 points against a balance of 300 hides
	    // the footer, which keeps its space in the layout while invisible.
	    if(ni.getIntExtra("point", 0)>MainActivity.balance){
	    	LinearLayout footer_cont = (LinearLayout)findViewById(R.id.footer_not);
	    	footer_cont.setVisibility(LinearLayout.INVISIBLE);
	    }
	    
	    title_txtView.setText(ni.getStringExtra("title"));
	    
	    TextView desc_txtView = (TextView)findViewById(R.id.desc_textView);
	    // The description is parsed as HTML, so tags are rendered and plain newlines in it, such
	    // as the one PrizesFragment puts after the point line, show as spaces.
	    desc_txtView.setText(Html.fromHtml(ni.getStringExtra("description")));
	    
	    
	    TextView point_txtView = (TextView)findViewById(R.id.prize_point);
	    
	    String image_file = ni.getStringExtra("logo");
	    point_txtView.setText(String.valueOf(ni.getIntExtra("point", 0))+" points");
	    
	    TextView delivery_txtView = (TextView)findViewById(R.id.delivery_textView);
	    delivery_txtView.setText(ni.getStringExtra("delivery"));
	    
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
	
	    public void onRedeem(View view){
	    	
	    	Intent ni = this.getIntent();
	    	String title = ni.getStringExtra("title");
	    	// toLowerCase makes the match case-insensitive, so a title such as PayPal 5 USD
	    	// selects the e-mail dialog.
	    	if(title.toLowerCase().contains("paypal")){
	    		// showDialog builds each id once through onCreateDialog and reuses that dialog
	    		// afterwards, so the title shown in dialogs 1 and 3 is taken from the Intent at
	    		// first use.
	    		showDialog(3);
	    	} else {
	    		showDialog(1);
	    	}
	    }
	    
	    @Override
	    protected void onResume(){
	    	super.onResume();
	    	// Pollfish is initialised again on every resume, with its indicator at the middle
	    	// right.
	    	PollFish.init(this, "YOUR_POLLFISH_API_KEY", Position.MIDDLE_RIGHT, 5);
	    }
	    

	    @Override
	    protected Dialog onCreateDialog(int id) {
	        final Dialog dialog;
	        final EditText input;
	        final LinearLayout.LayoutParams lp;
	        final Intent ni = this.getIntent();
	        switch(id) {
	        case 1:
	            dialog = new AlertDialog.Builder(this)
	            .setTitle("Are you sure you want to request for "+ni.getStringExtra("title")+"?")
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	doTask = new DoTask();
	                	doTask.request = "prize";
	                	// keys ends with a null after the last named key, one entry longer than
	                	// values; dialog 3 and ReferActivity build their keys the same way.
	                	String[] keys = {"id",null};
	                	Intent ni = getIntent();
	                	Log.d("RSSS", ni.getStringExtra("prize_id"));
	                	String[] values = {ni.getStringExtra("prize_id")};
	                	doTask.keys = keys;
	                	doTask.values = values;
	                	doTask.myParent = PrizeDetail.this;
	                	doTask.execute((Void) null);
	                	// The progress dialog is created after execute; onTaskDone dismisses it
	                	// when the request finishes.
	                	prog_dialog = ProgressDialog.show(PrizeDetail.this, "Connecting server",
	                			"Please wait...", true);
	                }
	            })
	            .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {

	                     /* User clicked Cancel */
	                }
	            })
	            .create();
	            break;
	        case 2:
	            dialog = new AlertDialog.Builder(this)
	            .setTitle("Congratulations!")
	            .setMessage(getString(R.string.redeem_complete_desc))
	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	PrizeDetail.this.finish();
	                }
	            })
	            .create();
	            break;
	        case 3:
	        	// PayPal redemption asks for the payout e-mail address
	  	      input = new EditText(this);
	  	      input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	          input.setHint("Your PayPal address");
	          lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	          
	          input.setLayoutParams(lp);	            
	            dialog = new AlertDialog.Builder(this)
	            .setTitle("Are you sure you want to request for "+ni.getStringExtra("title")+"?")
	            .setView(input)
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	String payPalEmail = input.getText().toString();
	                	// Only the presence of an @ is checked: a@b passes, while ab shows the
	                	// toast and sends nothing.
	                	if (payPalEmail.contains("@")){
	                		doTask = new DoTask();
		                	doTask.request = "prize";
		                	// Here keys has two named entries, id and meta_data, paired in order
		                	// with the prize id and the typed address.
		                	String[] keys = {"id","meta_data",null};
		                	Intent ni = getIntent();
		                	String[] values = {ni.getStringExtra("prize_id"),payPalEmail};
		                	doTask.keys = keys;
		                	doTask.values = values;
		                	doTask.myParent = PrizeDetail.this;
		                	doTask.execute((Void) null);
		                	prog_dialog = ProgressDialog.show(PrizeDetail.this, "Connecting server",
		                			"Please wait...", true);
	                	} else {
	                		Toast.makeText(PrizeDetail.this, "No email address", Toast.LENGTH_LONG).show();
	                	}
	                	
	                }
	            })
	            .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {

	                     /* User clicked Cancel */
	                }
	            })
	            .create();
	            break;
	        default:
	            // Any other id produces no dialog.
	            dialog = null;
	        }
	        return dialog;
	        
	        
	    } 
	    
	    public void onRedeemComplete(Boolean isComplete){
	    	// A true value opens the congratulations dialog; anything else shows a short
	    	// connection toast.
	    	if(isComplete == true){
	    		showDialog(2);
	    	} else {
	    		Toast.makeText(this, "Connection Problem", Toast.LENGTH_SHORT).show();
	    	}
	    }

		/**
		 * It dismisses the progress dialog. On failure it shows a toast. On success it opens
		 * dialog 2, whose OK finishes this activity. response is not read.
		 */
		@Override
		public void onTaskDone(boolean successful, String response) {
			if(!successful){
				
				if(prog_dialog != null){
					prog_dialog.dismiss();
				}
				Toast.makeText(this, "Connection error", Toast.LENGTH_LONG).show();
				return;
			}
			prog_dialog.dismiss();
			onRedeemComplete(true);
		}

	    
	    
}
