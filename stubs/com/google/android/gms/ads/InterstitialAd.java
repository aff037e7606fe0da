// Stand-in for the Google Mobile Ads interstitial: loadAd makes it loaded and show() uses it up;
// nothing is fetched or displayed, since the ad service is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// Loaded at once here; the library loads asynchronously and isLoaded stays false until
		// that finishes.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
