// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
// this app calls. It loads and shows no ad.
package com.google.android.gms.ads;

public final class AdRequest {
	/** Names the emulator among the test devices. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {
		/** Test devices matter only to a real ad service; none is reached. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
