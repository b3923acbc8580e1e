package com.caldanix.hd.live.FilmonChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson root of a filmon channel's stream list.
 */
public class FilmonChannels {

    /**
     * Null when the response has no "data" object.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
