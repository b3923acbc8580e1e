package com.caldanix.hd.live.FilmonChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "data" object of a filmon channel.
 */
public class Data {

    /**
     * Null when "streams" is absent, and FilmonChannels.getData() can itself be null.
     */
    @SerializedName("streams")
    @Expose
    private List<Stream> streams = null;

    public List<Stream> getStreams() {
        return streams;
    }
}
