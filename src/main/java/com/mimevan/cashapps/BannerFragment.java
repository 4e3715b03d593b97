/*
 * Hosts a Facebook Audience Network banner inside a fragment. The ad view is created and starts
 * loading in onCreate, is attached to the layout in onCreateView, is detached in onDestroyView and
 * is destroyed in onDestroy. Because of this split, the same ad survives the fragment's view being
 * rebuilt.
 */
package com.mimevan.cashapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BannerFragment extends Fragment {

	private com.facebook.ads.AdView adView;
	private RelativeLayout adViewContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adView = new com.facebook.ads.AdView(getActivity(), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_320_50);

		// The banner is attached to the view hierarchy in onCreateView
		// Initiate a generic request to load it with an ad
		adView.loadAd();
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, 
	     ViewGroup container, Bundle savedInstanceState) {
	     View view = inflater.inflate(R.layout.fragment_banner, 
	         container, false);

	     adViewContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
	     adViewContainer.addView(adView);
	     
	     return view;
	 }
	
	@Override 
	 public void onDestroyView() {
	     // The banner is removed here because a View can have only one parent. Detaching it lets
	     // the next onCreateView add the same adView to a new container.
	     adViewContainer.removeView(adView);   
	     super.onDestroyView();
	 }
	@Override
	public void onDestroy() {
		adView.destroy();
		// The reference is dropped after destroy() so the destroyed ad cannot be used again.
		adView = null;
		super.onDestroy();
	}
}
