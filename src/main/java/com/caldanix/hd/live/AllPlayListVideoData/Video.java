package com.caldanix.hd.live.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a playlist's video.
 */
public class Video {

    /**
     * Each getter returns null when the response lacks its key; Gson leaves the field unset rather
     * than failing.
     */
    @SerializedName("videoid")
    @Expose
    private String videoid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    /**
     * Not annotated, so it is filled only by the screen's colour cycling, not from JSON.
     */
    public String gridColor;

    public String getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
