/*
 * Gson model for the root of the playlist reply. Only the "channelinfo" key is read, into a
 * Channelinfo; other keys are ignored, and a missing key leaves the field null.
 */
package com.caldanix.hd.live.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllListPlay {

    @SerializedName("channelinfo")
    @Expose
    private Channelinfo channelinfo;

    /**
     * @return The channelinfo
     */
    public Channelinfo getChannelinfo() {
        return channelinfo;
    }

    /**
     * @param channelinfo The channelinfo
     */
    public void setChannelinfo(Channelinfo channelinfo) {
        this.channelinfo = channelinfo;
    }

}
