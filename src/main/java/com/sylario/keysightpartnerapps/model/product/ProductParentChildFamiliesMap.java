/*
 * Holds one parent-to-child category link as three ID strings, read from JSON by Gson through
 * @SerializedName keys or given to the constructor. It has plain getters and setters and no
 * checks.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Product Parent Child Family Map
 * ●	parentchildID – ParentChild Family Id
 * ●	parentcategoryID – Parent Category Id
 * ●	childcategoryID – Child Category Id
 */

public class ProductParentChildFamiliesMap {


    @SerializedName("parentchildID")
    String parentChildID;

    /**
     * Uses the parentcategoryID key that ProductParentFamily also reads, so the value can be
     * compared with a parent family's ID.
     */
    @SerializedName("parentcategoryID")
    String parentCategoryID;

    @SerializedName("childcategoryID")
    String childCategoryID;

    /**
     * Assigns the three IDs as given, in declaration order.
     */
    public ProductParentChildFamiliesMap(String parentChildID, String parentCategoryID, String childCategoryID) {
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
