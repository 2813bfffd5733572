/*
 * Describes one campaign: its ID, the app detail record it belongs to, name, description, release
 * date, a toolbox URL, keywords and an active flag. Gson maps each field from the JSON key in its
 * annotation, and the release date is the only field that is not a string. CampaignDetails entries
 * point back to a campaign through campaignID.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CampaignToolbox {
    @SerializedName("campaignID")
    String campaignID;
    @SerializedName("appdetailID")
    String appDetailID;
    @SerializedName("campaignName")
    String campaignName;
    @SerializedName("campaignDescription")
    String campaignDescription;
    /**
     * Gson parses this with its Date adapter, which uses default DateFormat patterns unless the
     * Gson instance sets a date format. A value in a different format makes parsing throw instead
     * of leaving the field null. java.util.Date is mutable, and the getter and setter pass the
     * same object, so changing the returned Date also changes this record.
     */
    @SerializedName("campaignreleaseDate")
    Date campaignReleaseDate;
    @SerializedName("featureToolboxURL")
    String featureToolboxURL;
    /**
     * Keywords are held as one string, not a list, so any splitting into separate words is left to
     * the caller.
     */
    @SerializedName("campaignKeywords")
    String campaignKeywords;
    /**
     * The active flag stays as the raw JSON text rather than a boolean. Any check on it is a
     * string comparison that must match the exact value the server sends.
     */
    @SerializedName("campaignActive")
    String campaignActive;

    /**
     * The parameter order follows the field order. Six of the eight parameters are Strings, so
     * swapped arguments still compile.
     */
    public CampaignToolbox(String campaignID, String appDetailID, String campaignName, String campaignDescription, Date campaignReleaseDate, String featureToolboxURL, String campaignKeywords, String campaignActive) {
        this.campaignID = campaignID;
        this.appDetailID = appDetailID;
        this.campaignName = campaignName;
        this.campaignDescription = campaignDescription;
        this.campaignReleaseDate = campaignReleaseDate;
        this.featureToolboxURL = featureToolboxURL;
        this.campaignKeywords = campaignKeywords;
        this.campaignActive = campaignActive;
    }

    public String getCampaignID() {
        return campaignID;
    }

    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    public String getAppDetailID() {
        return appDetailID;
    }

    public void setAppDetailID(String appDetailID) {
        this.appDetailID = appDetailID;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public Date getCampaignReleaseDate() {
        return campaignReleaseDate;
    }

    public void setCampaignReleaseDate(Date campaignReleaseDate) {
        this.campaignReleaseDate = campaignReleaseDate;
    }

    public String getFeatureToolboxURL() {
        return featureToolboxURL;
    }

    public void setFeatureToolboxURL(String featureToolboxURL) {
        this.featureToolboxURL = featureToolboxURL;
    }

    public String getCampaignKeywords() {
        return campaignKeywords;
    }

    public void setCampaignKeywords(String campaignKeywords) {
        this.campaignKeywords = campaignKeywords;
    }

    public String getCampaignActive() {
        return campaignActive;
    }

    public void setCampaignActive(String campaignActive) {
        this.campaignActive = campaignActive;
    }
}
