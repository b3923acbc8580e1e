package com.caldanix.hd.live.OtherLinksData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an other link.
 */
public class ChannelOtherLink {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Source decides which screen a tap opens: BrowseTest routes these links to the filmon list,
     * the stream player or a web page.
     */
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Not annotated, so it is filled only by the screen's colour cycling, not from JSON.
     */
    public String gridColor;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }
}
