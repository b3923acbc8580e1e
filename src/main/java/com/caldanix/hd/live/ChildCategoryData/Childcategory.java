package com.caldanix.hd.live.ChildCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a child category; Serializable so that a list of them travels in an Intent extra.
 */
public class Childcategory implements Serializable {

    /**
     * All fields are Strings, which keeps the class serializable for the "child_category" extra; a
     * new field must be Serializable too.
     */
    @SerializedName("catid")
    @Expose
    private String catid;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * The capitalised key must match exactly, because Gson's name matching is case-sensitive.
     */
    @SerializedName("Child_Cat_name")
    @Expose
    private String childCatName;

    /**
     * Not annotated, so it is filled only by the screen's colour cycling, not from JSON.
     */
    public String gridColor;

    public String getCatid() {
        return catid;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getChildCatName() {
        return childCatName;
    }
}
