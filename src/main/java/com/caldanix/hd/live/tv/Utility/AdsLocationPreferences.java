/*
 * Stores location strings in the private "ads_location" preferences file, under keys location1 to
 * location7. Setters write through set and getters read through get, and the number in each
 * method's name picks the key.
 */
package com.caldanix.hd.live.tv.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the seven ad locations that the server sends; a location never stored reads as "".
 */
public class AdsLocationPreferences {

    private final SharedPreferences preferences;

    public AdsLocationPreferences(Context context) {
        preferences = context.getSharedPreferences("ads_location", Context.MODE_PRIVATE);
    }

    private void set(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private String get(String key) {
        // With "" as the default, a location never stored reads the same as one stored as an empty
        // string.
        return preferences.getString(key, "");
    }

    public void setFirstLocation(String location) {
        set("location1", location);
    }

    public void setSecondLocation(String location) {
        set("location2", location);
    }

    public void setThirdLocation(String location) {
        set("location3", location);
    }

    public void setFourthLocation(String location) {
        set("location4", location);
    }

    public void setFiveLocation(String location) {
        set("location5", location);
    }

    public void setSixLocation(String location) {
        set("location6", location);
    }

    public void setSevenLocation(String location) {
        set("location7", location);
    }

    public String getFirstLocation() {
        return get("location1");
    }

    public String getSecondLocation() {
        return get("location2");
    }

    public String getThirdLocation() {
        return get("location3");
    }

    public String getFourthLocation() {
        return get("location4");
    }

    public String getSixLocation() {
        return get("location6");
    }

    public String getSevenLocation() {
        return get("location7");
    }
}
