package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Plain stand-in for the StartApp SDK, which no registry here serves.
 */
public class StartAppSDK {

    /**
     * Empty, unlike StartApp's, which sets up the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
