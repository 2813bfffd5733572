/*
 * Holds one seminar entry linked to an application detail by appDetailID, with a name,
 * description, URL and a priority string, all filled by Gson from the annotated JSON keys. Nothing
 * in the class interprets these values.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationIconSeminar {

    @SerializedName("appiconID")
    String appIconID;

    @SerializedName("appdetailID")
    String appDetailID;

    @SerializedName("appiconName")
    String appIconName;

    @SerializedName("appiconDescription")
    String appIconDescription;

    @SerializedName("appiconURL")
    String appIconURL;

    /**
     * The priority is held as a String, so any ordering done on it compares text: "10" sorts
     * before "2" unless it is converted to a number first.
     */
    @SerializedName("iPriority")
    String iPriority;

    /**
     * All six parameters are positional Strings in field order, and Gson does not call this
     * constructor when deserializing.
     */
    public ApplicationIconSeminar(String appIconID, String appDetailID, String appIconName,
            String appIconDescription, String appIconURL, String iPriority) {
        this.appIconID = appIconID;
        this.appDetailID = appDetailID;
        this.appIconName = appIconName;
        this.appIconDescription = appIconDescription;
        this.appIconURL = appIconURL;
        this.iPriority = iPriority;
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

    public String getiPriority() {
        return iPriority;
    }

    public void setiPriority(String iPriority) {
        this.iPriority = iPriority;
    }
}
