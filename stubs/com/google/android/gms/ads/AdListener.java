package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad listener: callbacks for the interstitial stand-in. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
