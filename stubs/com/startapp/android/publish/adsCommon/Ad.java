package com.startapp.android.publish.adsCommon;

/**
 * Plain stand-in for a StartApp ad.
 */
public class Ad {
}
