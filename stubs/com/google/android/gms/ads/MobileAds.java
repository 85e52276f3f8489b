// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	private MobileAds() {
	}

	/** Does nothing: there is no ad service to reach. */
	public static void initialize(Context context, String applicationCode) {
	}
}
