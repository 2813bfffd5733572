/*
 * Represents one link row between a parent category and a child category as three string IDs
 * mapped from JSON by Gson. Lists of these rows arrive inside
 * ApplicationParentChildCategoriesMapResponse.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationParentChildCategoriesMap {
    /**
     * parentChildID names the link row itself, and the other two fields hold the IDs it connects.
     * All three are strings, so comparing them with numeric IDs needs a conversion.
     */
    @SerializedName("parentchildID")
    String parentChildID;
    @SerializedName("parentcategoryID")
    String parentCategoryID;
    @SerializedName("childcategoryID")
    String childCategoryID;

    public ApplicationParentChildCategoriesMap(String parentChildID, String parentCategoryID, String childCategoryID) {
        this.parentChildID = parentChildID;
        this.parentCategoryID = parentCategoryID;
        this.childCategoryID = childCategoryID;
    }

    public String getParentChildID() {
        return parentChildID;
    }

    public void setParentChildID(String parentChildID) {
        this.parentChildID = parentChildID;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public String getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(String childCategoryID) {
        this.childCategoryID = childCategoryID;
    }
}
