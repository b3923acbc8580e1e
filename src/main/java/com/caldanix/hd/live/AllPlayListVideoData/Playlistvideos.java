package com.caldanix.hd.live.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "playlistvideos" object; boxed fields stay null when the key is missing.
 */
public class Playlistvideos {

    @SerializedName("totalresults")
    @Expose
    private Integer totalresults;
    @SerializedName("resultsperpage")
    @Expose
    private Integer resultsperpage;
    @SerializedName("nextpagetoken")
    @Expose
    private Object nextpagetoken;
    /**
     * Null unless the response has "videos".
     */
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    /**
     * @return The totalresults
     */
    public Integer getTotalresults() {
        return totalresults;
    }

    /**
     * @param totalresults The totalresults
     */
    public void setTotalresults(Integer totalresults) {
        this.totalresults = totalresults;
    }

    /**
     * @return The resultsperpage
     */
    public Integer getResultsperpage() {
        return resultsperpage;
    }

    /**
     * @param resultsperpage The resultsperpage
     */
    public void setResultsperpage(Integer resultsperpage) {
        this.resultsperpage = resultsperpage;
    }

    /**
     * @return The nextpagetoken
     */
    public Object getNextpagetoken() {
        return nextpagetoken;
    }

    /**
     * @param nextpagetoken The nextpagetoken
     */
    public void setNextpagetoken(Object nextpagetoken) {
        this.nextpagetoken = nextpagetoken;
    }

    /**
     * @return The videos
     */
    public List<Video> getVideos() {
        return videos;
    }

    /**
     * @param videos The videos
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

}
