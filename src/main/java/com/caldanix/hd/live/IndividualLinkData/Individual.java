/*
 * Gson binding for a response whose "individuallinks" JSON array fills the list that
 * IndividualLinkActivity reads. A missing key leaves the list null.
 */
package com.caldanix.hd.live.IndividualLinkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Individual {
    @SerializedName("individuallinks")
    @Expose
    private List<Individuallink> individuallinks = null;

    public List<Individuallink> getIndividuallinks() {
        return individuallinks;
    }

    public void setIndividuallinks(List<Individuallink> individuallinks) {
        this.individuallinks = individuallinks;
    }
}
