/*
 * Holds one child category as Gson parses it: an id, a name, a status and an active date, each
 * with a getter and a setter.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ApplicationChildCategory {
    /**
     * The JSON keys spell childcategory with a lowercase c, unlike the Java field names, so the
     * annotations, not the field names, decide the mapping.
     */
    @SerializedName("childcategoryID")
    String childCategoryID;
    @SerializedName("childcategoryName")
    String childCategoryName;
    @SerializedName("status")
    String status;
    /**
     * Gson turns this value into a Date using the date format of the Gson instance that parses it.
     */
    @SerializedName("activeDate")
    Date activeDate;

    public ApplicationChildCategory(String childCategoryID, String childCategoryName, String status, Date activeDate) {
        this.childCategoryID = childCategoryID;
        this.childCategoryName = childCategoryName;
        this.status = status;
        this.activeDate = activeDate;
    }

    public String getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(String childCategoryID) {
        this.childCategoryID = childCategoryID;
    }

    public String getChildCategoryName() {
        return childCategoryName;
    }

    public void setChildCategoryName(String childCategoryName) {
        this.childCategoryName = childCategoryName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Date activeDate) {
        this.activeDate = activeDate;
    }
}
