// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Loads nothing, so no ad is ever ready and the listener is never called. */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing. */
	public void show() {
	}
}
