/*
 * Holds the five string values of one icon record, linked to an app detail record through
 * appDetailID. Gson fills the fields from the JSON keys named in the annotations, and
 * ApplicationIconYouTubeResponse carries a list of these records.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationIconYouTube {
    /**
     * The JSON keys differ in case from the field names (appiconID versus appIconID), so Gson
     * matches them only through these annotations. Renaming a field is harmless, but editing a key
     * string stops that value from being read and leaves the field null.
     */
    @SerializedName("appiconID")
    String appIconID;
    /**
     * This ties the icon to its parent detail record; CampaignToolbox reads the same appdetailID
     * key.
     */
    @SerializedName("appdetailID")
    String appDetailID;
    @SerializedName("appiconName")
    String appIconName;
    @SerializedName("appiconDescription")
    String appIconDescription;
    @SerializedName("appiconURL")
    String appIconURL;
    /**
     * Gson's reflective parsing sets the fields directly and does not call this constructor or the
     * setters, so checks added here would not run on parsed data.
     */
    public ApplicationIconYouTube(String appIconID, String appDetailID, String appIconName, String appIconDescription, String appIconURL) {
        this.appIconID = appIconID;
        this.appDetailID = appDetailID;
        this.appIconName = appIconName;
        this.appIconDescription = appIconDescription;
        this.appIconURL = appIconURL;
    }

    public String getAppIconID() {
        return appIconID;
    }

    public void setAppIconID(String appIconID) {
        this.appIconID = appIconID;
    }

    public String getAppDetailID() {
        return appDetailID;
    }

    public void setAppDetailID(String appDetailID) {
        this.appDetailID = appDetailID;
    }

    public String getAppIconName() {
        return appIconName;
    }

    public void setAppIconName(String appIconName) {
        this.appIconName = appIconName;
    }

    public String getAppIconDescription() {
        return appIconDescription;
    }

    public void setAppIconDescription(String appIconDescription) {
        this.appIconDescription = appIconDescription;
    }

    public String getAppIconURL() {
        return appIconURL;
    }

    public void setAppIconURL(String appIconURL) {
        this.appIconURL = appIconURL;
    }
}
