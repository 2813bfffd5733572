/*
 * Holds one parent category record, read from JSON by Gson with each field bound to the key in its
 * @SerializedName annotation, or built through the six-argument constructor. Apart from plain
 * accessors it has no logic. activeDate is a java.util.Date whose parsing depends on how the
 * reading Gson instance is configured, while the other five fields are strings kept as received.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ProductParentFamily {

    /***
     * Product Parent Family
     * ●	parentcategoryID – Parent Category Id
     * ●	parentcategoryName – Parent Category Name
     * ●	partnerType – Partner Type
     * ●	region – Region
     * ●	activeDate – Activation Date
     * ●	thumbnailImageUrl – Thumbnail Image URL
     */

    @SerializedName("parentcategoryID")
    String parentCategoryID;

    /**
     * The key parentcategoryName is lowercase after parent; the annotation binds it to the
     * camelCase field.
     */
    @SerializedName("parentcategoryName")
    String parentCategoryName;

    @SerializedName("partnerType")
    String partnerType;

    @SerializedName("region")
    String region;

    /**
     * Stored by reference: getActiveDate and setActiveDate hand over the same mutable Date, so
     * changing it outside this object changes the record.
     */
    @SerializedName("activeDate")
    Date activeDate;

    @SerializedName("thumbnailImageUrl")
    String thumbnailImageUrl;

    /**
     * Assigns the six values without checks; a null activeDate or name is stored as is.
     */
    public ProductParentFamily(String parentCategoryID, String parentCategoryName, String partnerType, String region, Date activeDate, String thumbnailImageUrl) {
        this.parentCategoryID = parentCategoryID;
        this.parentCategoryName = parentCategoryName;
        this.partnerType = partnerType;
        this.region = region;
        this.activeDate = activeDate;
        this.thumbnailImageUrl = thumbnailImageUrl;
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
