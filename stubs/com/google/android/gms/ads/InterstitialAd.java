// Stand-in for the full-screen ad of Google's ad SDK, which no registry here serves.
// It fetches nothing: a load is ready at once, and show() opens a plain dialog with the word "Ad".
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

	private final Context mContext;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		new AlertDialog.Builder(mContext).setMessage("Ad").show();
	}
}
