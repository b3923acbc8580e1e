package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads' listener; the stand-in ads never call it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
