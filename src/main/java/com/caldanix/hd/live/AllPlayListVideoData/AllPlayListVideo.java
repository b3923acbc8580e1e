/*
 * Top-level Gson shape of the playlist-videos response: it holds only the object under
 * "playlistvideos", which stays null when that key is absent.
 */
package com.caldanix.hd.live.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPlayListVideo {

    @SerializedName("playlistvideos")
    @Expose
    private Playlistvideos playlistvideos;

    /**
     * @return The playlistvideos
     */
    public Playlistvideos getPlaylistvideos() {
        return playlistvideos;
    }

    /**
     * @param playlistvideos The playlistvideos
     */
    public void setPlaylistvideos(Playlistvideos playlistvideos) {
        this.playlistvideos = playlistvideos;
    }

}
