/*
 * Gson fills channels from the top-level "channels" array. The field stays null when that key is
 * absent, and getChannels returns it as is.
 */
package com.caldanix.hd.live.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root of the channel response.
 */
public class Channels {

    @SerializedName("channels")
    @Expose
    private List<Channel> channels = null;

    public List<Channel> getChannels() {
        return channels;
    }
}
