// Stand-in for the Facebook Audience Network SDK: a banner view that loads and shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Takes the banner's place in its container. No ad is ever loaded, so the view is empty and
 * measures to zero size unless its container gives it an exact size.
 */
public class AdView extends View {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	/** A live banner with no ad to show stays empty; so does this one. */
	public void loadAd() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}
