/*
 * Holds one website entry linked to an application detail by appDetailID, with a name, description
 * and URL, all Strings that Gson maps from the annotated JSON keys. Nothing here checks or opens
 * the URL.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationIconWebsite {

    @SerializedName("appiconID")
    String appIconID;

    /**
     * This must equal an ApplicationDetails appDetailID for the entry to belong to that record. No
     * lookup or check happens here.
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
     * All five parameters are positional Strings in field order, so swapped arguments compile
     * silently.
     */
    public ApplicationIconWebsite(String appIconID, String appDetailID, String appIconName,
            String appIconDescription, String appIconURL) {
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
