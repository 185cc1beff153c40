package com.mitaria.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitaria.quotes.daily.AbstractTtsActivity;

/**
 * Adds an interstitial ad to a TTS activity. It sets no content, so that a subclass may still
 * request window features.
 */
public abstract class AdsAbstractTtsActivity extends AbstractTtsActivity {

	private InterstitialAd mInterstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInterstitial = new InterstitialAd(this);
		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the interstitial if one has loaded, then loads the next.
	 */
	protected void maybeShowAdmobInterstitial() {
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
			mInterstitial.loadAd(new AdRequest.Builder().build());
		}
	}
}
