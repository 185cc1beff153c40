// Stand-in for the class of this name in Google's ad SDK, which no registry here serves.
// Only the members that the app calls; it asks no server for anything.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
