// Stand-in for the ad service's full-screen ad (com.google.android.gms.ads.InterstitialAd), which
// no registry here serves. With no ad network no ad ever loads, so show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
