package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Describes one child category read from JSON, with its id, name, partner type, region, active
 * date and thumbnail link. The id uses the same "childcategoryID" key as ProductChildFamilyMap and
 * ProductCompetitiveAdvantage, so records of those types can be matched to a family by comparing
 * strings. All fields are plain values with getters and setters, and no field is checked or
 * converted here. The only exception is the date, which Gson builds from JSON.
 */
public class ProductChildFamily {

    /**
     * Compared as a string against the childcategoryID values in the map and advantage types, so
     * it must match them exactly.
     */
    @SerializedName("childcategoryID")
    String childCategoryID;

    @SerializedName("childcategoryName")
    String childCategoryName;

    /**
     * A single string rather than a list, so any splitting into separate questions is done by the
     * caller.
     */
    @SerializedName("selectionQuestions")
    String selectionQuestions;

    @SerializedName("partnerType")
    String partnerType;

    @SerializedName("region")
    String region;

    /**
     * Gson turns the JSON value into a java.util.Date, and how it reads the text depends on how
     * the Gson instance is set up.
     */
    @SerializedName("activeDate")
    Date activeDate;

    /**
     * Kept as raw text, and nothing here checks that it is a well-formed URL.
     */
    @SerializedName("thumbnailImageUrl")
    String thumbnailImageUrl;

    public ProductChildFamily(String childCategoryID, String childCategoryName, String selectionQuestions,
                              String partnerType, String region, Date activeDate, String thumbnailImageUrl) {
        this.childCategoryID = childCategoryID;
        this.childCategoryName = childCategoryName;
        this.selectionQuestions = selectionQuestions;
        this.partnerType = partnerType;
        this.region = region;
        this.activeDate = activeDate;
        this.thumbnailImageUrl = thumbnailImageUrl;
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

    public String getSelectionQuestions() {
        return selectionQuestions;
    }

    public void setSelectionQuestions(String selectionQuestions) {
        this.selectionQuestions = selectionQuestions;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so changing the returned object changes
     * this record.
     */
    public Date getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Date activeDate) {
        this.activeDate = activeDate;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }
}
