/*
 * Gson fills playlists from the "playlists" array of the channelinfo object. The list stays null
 * when the key is missing, and the getter hands it back as is.
 */
package com.caldanix.hd.live.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "channelinfo" object.
 */
public class Channelinfo {

    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;

    public List<Playlist> getPlaylists() {
        return playlists;
    }
}
