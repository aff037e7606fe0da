// Stand-in for the Google Mobile Ads request: the ad service is not served here.
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * Unlike the library's Builder, this one offers no options before build.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
