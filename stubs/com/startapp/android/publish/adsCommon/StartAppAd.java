package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Plain stand-in for StartApp's interstitial: no ad is ever received or shown.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void onBackPressed(Context context) {
    }

    /**
     * The listener is dropped, so neither callback ever runs, unlike StartApp, which reports load
     * results through it.
     */
    public void loadAd(AdEventListener listener) {
    }

    public void showAd(AdDisplayListener listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
