/*
 * Holds one parent category as Gson parses it: a string id and a string name, with getters and
 * setters.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationParentCategory {
    /**
     * As with the child category, the JSON keys spell parentcategory in lowercase; editing these
     * annotations changes which key is read.
     */
    @SerializedName("parentcategoryID")
    String parentCategoryID;
    @SerializedName("parentcategoryName")
    String parentCategoryName;

    public ApplicationParentCategory(String parentCategoryID, String parentCategoryName) {
        this.parentCategoryID = parentCategoryID;
        this.parentCategoryName = parentCategoryName;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }
}
