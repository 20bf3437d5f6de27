package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads AdListener: ad events an ad view reports (here only that no ad came). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
