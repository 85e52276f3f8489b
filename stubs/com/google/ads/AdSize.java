// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. It loads and shows no ad.
package com.google.ads;

import android.content.Context;

public final class AdSize {
	/** The standard banner, 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The banner's height in dp turned into pixels for the context's screen density. */
	public int getHeightInPixels(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}
}
