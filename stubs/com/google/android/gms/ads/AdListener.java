// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. It loads and shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
