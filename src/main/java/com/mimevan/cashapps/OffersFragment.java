/*
 * Shows a fixed list of ten offer-wall names with a banner ad above and below, and opens the
 * matching offer activity when a row is tapped. onCreateView builds the list from a string array,
 * registers this fragment as the click listener, and creates, attaches and loads both AdViews.
 * onItemClick maps each list position to one activity class, so the order of names in the array
 * and the case numbers must change together. The fragment also implements TaskDoneInterface for
 * request completions and InterstitialAdListener for Facebook interstitial callbacks.
 */
package com.mimevan.cashapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * A Fragment listing the available offer walls.
 */
public class OffersFragment extends Fragment implements AdapterView.OnItemClickListener, TaskDoneInterface, InterstitialAdListener {

	/**
	 * Bottom banner, placed in the adViewContainer layout.
	 */
	private AdView adView;
	/**
	 * Top banner, placed in the ofertygora layout.
	 */
	private AdView adView1;
	private RelativeLayout adViewContainer;
	private Tracker mTracker;
	private InterstitialAd interstitialAd;

	ArrayList<Bundle> mList;
	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View newView = inflater.inflate(R.layout.fragment_offers, container, false);
		mListView = (ListView) newView.findViewById(R.id.offer_list);
		// The index in this array is the position passed to onItemClick: 0 is CashApps Hot Offers,
		// and so on up to 9 for AdColony Video Offers.
		String values[]=new String[]{"CashApps Hot Offers","Adxmi","AdscendMedia Offers","NativeX Offers",
				"SuperSonic","Persona.ly","SuperRewards","Woobi","OfferToro","AdColony Video Offers"};
		// Rows use the offer_item layout, with each name set into its lblListItem text view.
		mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.offer_item, R.id.lblListItem, values));

		mListView.setOnItemClickListener(this);


	    RelativeLayout adViewContainer1 = (RelativeLayout)newView.findViewById(R.id.ofertygora);
	    // A 320x50 banner; it is attached to its container before loadAd is called.
	    adView1 = new AdView(getActivity(), "YOUR_FB_PLACEMENT_ID_TOP", AdSize.BANNER_320_50);

	  
	    adViewContainer1.addView(adView1);
	    adView1.loadAd();
		
		RelativeLayout adViewContainer = (RelativeLayout)newView.findViewById(R.id.adViewContainer);
	    adView = new AdView(getActivity(), "YOUR_FB_PLACEMENT_ID_BANNER", AdSize.BANNER_320_50);

	   
	    adViewContainer.addView(adView);
	    adView.loadAd();
	    
		return newView;  
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Positions 0 to 9 follow the names array; a position with no case falls through the
		// switch and starts nothing.
		switch (position) {
		case 0:{
			Intent intent = new Intent(getActivity(), AdsCashApps.class);
			getActivity().startActivity(intent);

		}
		  break;
		case 1: {
			Intent intent = new Intent(getActivity(), AdsAdxmi.class);
			getActivity().startActivity(intent);
		  break;
		}
		case 2: {
			Intent intent = new Intent(getActivity(),AdsAdcendmedia.class);
			getActivity().startActivity(intent);
		  break;
		}
		case 3: {
			Intent intent = new Intent(getActivity(), AdsNativeX.class);
			getActivity().startActivity(intent);
		  break;
		}
		case 4: {
			Intent intent = new Intent(getActivity(), AdsSuperSonic.class);
			getActivity().startActivity(intent);
		  break;
		}	
		case 5: {
			Intent intent = new Intent(getActivity(), AdsPersona.class);
			getActivity().startActivity(intent);
		  break;
		}
		case 6: {
			
			Intent intent = new Intent(getActivity(), AdsSuperRewards.class);
			getActivity().startActivity(intent);
		  break;
		}
		
		case 7: {
		
			Intent intent = new Intent(getActivity(),AdsWoobi.class);
			getActivity().startActivity(intent);
		  break;
		}
		case 8: {
		
			Intent intent = new Intent(getActivity(),AdsOfferToro.class);
			getActivity().startActivity(intent);
		  break;
		}
		
		case 9: {
			
			Intent intent = new Intent(getActivity(),AdsColonyActivity.class);
			getActivity().startActivity(intent);
		  break;
		}
		case -1: {
			Intent intent = new Intent( getActivity(), MetapsActivity.class);
			getActivity().startActivity(intent);
		  break;
		}
}	
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 shows the toast; every result, with any code, is still passed on to
		// the superclass.
		if (requestCode == 1) {
			Toast.makeText(getActivity(), "Success", Toast.LENGTH_LONG).show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Adapter that builds rows from prizes_layout, filling row_label from the string array it was
	 * given.
	 */
	public class OffersAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public ArrayList<Bundle> mList;

		public OffersAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);

			this.context = context;
			this.values = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.prizes_layout, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.row_label);
			textView.setText(values[position]);

			return rowView;
		}
	}

	/**
	 * On failure it shows a toast and stops. On success it only logs, and request is not read.
	 */
	@Override
	public void onTaskDone(boolean success, String request) {
		
		if(success==false){
			Toast.makeText(getActivity(), "Connection error", Toast.LENGTH_LONG).show();
			return ;
		}
		
		Log.d("RSSS", "Flurry Done");
	}
	@Override
	  public void onInterstitialDisplayed(Ad ad) {
	    // Interstitial ad displayed callback
	  }

	  @Override
	  public void onInterstitialDismissed(Ad ad) {
	    // Interstitial dismissed callback
	  }

	  @Override
	  public void onError(Ad ad, AdError adError) {
	    // Ad error callback
	  }

	  @Override
	  public void onAdLoaded(Ad ad) {
	
	    // Ad loaded callback
	    // Show the ad
	    interstitialAd.show();
	  }

	  @Override
	  public void onAdClicked(Ad ad) {
	    // Ad clicked callback
	  }

}
