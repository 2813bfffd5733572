/*
 * Holds one detail entry of a campaign as name, description and URL strings, tied to its campaign
 * through campaignID. Gson fills the fields from the JSON keys in the annotations, and the getters
 * and setters only read and replace those fields.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

public class CampaignDetails {
    /**
     * The JSON keys differ in case from the field names (campaigndetailID versus
     * campaignDetailID), so parsing depends on these annotation strings. Changing one of them
     * leaves that field null without any error.
     */
    @SerializedName("campaigndetailID")
    String campaignDetailID;
    /**
     * This links the detail back to its campaign and uses the same campaignID key as
     * CampaignToolbox, so grouping details under a campaign means comparing these two strings.
     */
    @SerializedName("campaignID")
    String campaignID;
    @SerializedName("campaigndetailName")
    String campaignDetailName;
    @SerializedName("campaigndetailDescription")
    String campaignDetailDescription;
    /**
     * The URL is kept as raw text and nothing here checks its form. A caller that opens it must
     * deal with a null or malformed value.
     */
    @SerializedName("campaigndetailURL")
    String campaignDetailURL;

    /**
     * Gson does not call this constructor when parsing; it sets the fields directly. The
     * constructor serves only instances built in code.
     */
    public CampaignDetails(String campaignDetailID, String campaignID, String campaignDetailName, String campaignDetailDescription, String campaignDetailURL) {
        this.campaignDetailID = campaignDetailID;
        this.campaignID = campaignID;
        this.campaignDetailName = campaignDetailName;
        this.campaignDetailDescription = campaignDetailDescription;
        this.campaignDetailURL = campaignDetailURL;
    }

    public String getCampaignDetailID() {
        return campaignDetailID;
    }

    public void setCampaignDetailID(String campaignDetailID) {
        this.campaignDetailID = campaignDetailID;
    }

    public String getCampaignID() {
        return campaignID;
    }

    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    public String getCampaignDetailName() {
        return campaignDetailName;
    }

    public void setCampaignDetailName(String campaignDetailName) {
        this.campaignDetailName = campaignDetailName;
    }

    public String getCampaignDetailDescription() {
        return campaignDetailDescription;
    }

    public void setCampaignDetailDescription(String campaignDetailDescription) {
        this.campaignDetailDescription = campaignDetailDescription;
    }

    public String getCampaignDetailURL() {
        return campaignDetailURL;
    }

    public void setCampaignDetailURL(String campaignDetailURL) {
        this.campaignDetailURL = campaignDetailURL;
    }
}
