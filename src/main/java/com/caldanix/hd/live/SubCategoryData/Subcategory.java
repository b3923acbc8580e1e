/*
 * Serializable record for one subcategory, filled by Gson from JSON keys such as "Sub_Cat_name"
 * and "childcategories" and passed to SubCategoryActivity in the "value" intent extra. Java
 * serialization of it also writes the childcategories list, so Childcategory and the list class
 * must be serializable too. gridColor has no Gson annotations and is set by
 * SubCategoryActivity.setGridAdapter from a colour array before the list is shown.
 */
package com.caldanix.hd.live.SubCategoryData;

import com.caldanix.hd.live.ChildCategoryData.Childcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Subcategory implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;

    /**
     * The JSON key differs from the field name, so the SerializedName annotation does the mapping.
     */
    @SerializedName("Sub_Cat_name")
    @Expose
    private String subCatName;

    /**
     * Stays null when the JSON has no "childcategories" key.
     */
    @SerializedName("childcategories")
    @Expose
    private List<Childcategory> childcategories = null;

    /**
     * Colour string from the colors_grid_list array, used for display only; it is public, so code
     * can also set it directly without the setter.
     */
    public String gridColor;

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public void setMaincatid(String maincatid) {
        this.maincatid = maincatid;
    }

    public List<Childcategory> getChildcategories() {
        return childcategories;
    }

    public void setChildcategories(List<Childcategory> childcategories) {
        this.childcategories = childcategories;
    }

    public String getGridColor() {
        return gridColor;
    }
    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }
}
