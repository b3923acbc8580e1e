/*
 * Gson fills categories from the top-level "categories" array; MainCategoryFragment checks it for
 * null before it builds its adapter.
 */
package com.caldanix.hd.live.MainCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson root of the main-category response.
 */
public class MainCategory {

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
