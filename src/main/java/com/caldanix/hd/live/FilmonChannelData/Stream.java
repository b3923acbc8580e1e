package com.caldanix.hd.live.FilmonChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one filmon stream.
 */
public class Stream {

    /**
     * A stream's row shows its quality, for example "high" in BrowseTest.
     */
    @SerializedName("quality")
    @Expose
    private String quality;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Not annotated, so it is filled only by the screen's colour cycling, not from JSON.
     */
    public String gridColor;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
