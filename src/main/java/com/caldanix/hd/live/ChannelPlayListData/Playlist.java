package com.caldanix.hd.live.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a channel's playlist.
 */
public class Playlist {

    /**
     * Kept as a String; Gson also reads a JSON number here as its text, so both "501" and 501
     * arrive as "501".
     */
    @SerializedName("playlistid")
    @Expose
    private String playlistid;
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

    public String getPlaylistid() {
        return playlistid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
