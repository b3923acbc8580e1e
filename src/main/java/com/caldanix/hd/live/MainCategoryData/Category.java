/*
 * Gson maps one main category's JSON object onto these fields, renaming Main_Cat_name to
 * mainCatName. Any key the JSON leaves out stays null, and each getter returns its field as is.
 */
package com.caldanix.hd.live.MainCategoryData;

import com.caldanix.hd.live.SubCategoryData.Subcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a main category; subcategories stays null for a category that has none.
 */
public class Category {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("Main_Cat_name")
    @Expose
    private String mainCatName;
    /**
     * Nested subcategory objects are parsed into Subcategory items in the same Gson pass.
     */
    @SerializedName("subcategories")
    @Expose
    private List<Subcategory> subcategories = null;

    public String getId() {
        return id;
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

    public String getMainCatName() {
        return mainCatName;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }
}
