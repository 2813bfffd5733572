/*
 * Holds one promotion as a Gson model: id, title, intro text, link, an active Date, an expiry
 * Date, and the partnerType and region strings. Gson matches the @SerializedName keys
 * case-sensitively and writes the fields by reflection, without calling the constructor or the
 * setters.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Description: Model class to present Promotional Details
 */
@SuppressWarnings("unused")
public class Promotion {
    @SerializedName("promotionsID")
    String promotionsID;
    @SerializedName("promotionsTitle")
    String promotionsTitle;
    /**
     * This JSON key starts with a capital P, while the field starts in lowercase. The annotation
     * string, not the field name, must match the server's key exactly.
     */
    @SerializedName("PromotionIntroductionText")
    String promotionIntroductionText;
    @SerializedName("promotionsURL")
    String promotionsURL;
    /**
     * activeDate and expiryDate are only stored. Nothing here checks that one comes before the
     * other or compares either with the current time, so any date-window logic lives with the
     * caller.
     */
    @SerializedName("activeDate")
    Date activeDate;
    @SerializedName("expiryDate")
    Date expiryDate;
    @SerializedName("partnerType")
    String partnerType;
    @SerializedName("region")
    String region;

    /**
     * Arguments follow field order. Six of the eight parameters are Strings, so swapped String
     * arguments compile without any error.
     */
    public Promotion(String promotionsID, String promotionsTitle, String promotionIntroductionText,
                     String promotionsURL, Date activeDate, Date expiryDate, String partnerType, String region) {
        this.promotionsID = promotionsID;
        this.promotionsTitle = promotionsTitle;
        this.promotionIntroductionText = promotionIntroductionText;
        this.promotionsURL = promotionsURL;
        this.activeDate = activeDate;
        this.expiryDate = expiryDate;
        this.partnerType = partnerType;
        this.region = region;
    }

    public String getPromotionsID() {
        return promotionsID;
    }

    public void setPromotionsID(String promotionsID) {
        this.promotionsID = promotionsID;
    }

    public String getPromotionsTitle() {
        return promotionsTitle;
    }

    public void setPromotionsTitle(String promotionsTitle) {
        this.promotionsTitle = promotionsTitle;
    }

    public String getPromotionIntroductionText() {
        return promotionIntroductionText;
    }

    public void setPromotionIntroductionText(String promotionIntroductionText) {
        this.promotionIntroductionText = promotionIntroductionText;
    }

    public String getPromotionsURL() {
        return promotionsURL;
    }

    public void setPromotionsURL(String promotionsURL) {
        this.promotionsURL = promotionsURL;
    }

    public Date getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Date activeDate) {
        this.activeDate = activeDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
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
}
