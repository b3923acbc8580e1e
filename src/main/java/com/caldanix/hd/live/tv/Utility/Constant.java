/*
 * Holds public static, mutable strings. Each endpoint URL is concatenated from BASE_URL once, when
 * the class is initialised, so assigning BASE_URL later leaves the endpoint fields as they were.
 */
package com.caldanix.hd.live.tv.Utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The server's addresses and token. Every URL is built on BASE_URL, which points at the server
 * stand-in on this machine (stubs/server).
 */
public class Constant {

    public static String BASE_URL = "http://localhost:8089/";

    public static String AppInfo = BASE_URL + "api?get=appinfo";
    public static String MainCategories = BASE_URL + "api?get=maincategories";
    public static String IndividualLinks = BASE_URL + "api?get=individuallinks";
    public static String Channel = BASE_URL + "api?get=channels";
    public static String OtherLink = BASE_URL + "api?get=otherlinks";
    public static String PlayList = BASE_URL + "api?get=playlists";
    public static String PlayListVideo = BASE_URL + "api?get=playlistvideos";

    public static String Token = "live-tv-sample-token";

    /**
     * The dialog cannot be cancelled, so Back does not close it. The caller must show it and
     * dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Returns the Token field whatever context is passed.
     */
    public static String getToken(Context context) {
        return Token;
    }
}
