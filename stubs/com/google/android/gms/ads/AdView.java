// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. A layout can hold it; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads nothing: there is no ad service to reach. */
	public void loadAd(AdRequest request) {
	}
}
