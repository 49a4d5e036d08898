// Stand-in for the ad service's AdListener (com.google.android.gms.ads), which no registry here
// serves. It is not the ad service: each callback does nothing unless a subclass overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
