/*
 * Holds one QAT entry belonging to an application detail, linked to it by appDetailID, with name,
 * description, URL, attachment and method strings that Gson fills from the annotated JSON keys.
 * The class only stores these values and interprets none of them.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationIconQAT {

    @SerializedName("appiconID")
    String appIconID;

    /**
     * This links the entry to an ApplicationDetails with the same id. Nothing here checks that
     * such a record exists.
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
     * The attachment and method are kept as raw strings. No parsing or validation happens in this
     * class.
     */
    @SerializedName("appiconAttachment")
    String appIconAttachment;

    @SerializedName("appiconMethod")
    String appIconMethod;

    /**
     * Gson does not use this constructor when deserializing, and keys missing from the JSON leave
     * their fields null. The seven String parameters are positional, so an argument order mistake
     * still compiles.
     */
    public ApplicationIconQAT(String appIconID, String appDetailID, String appIconName,
            String appIconDescription, String appIconURL, String appIconAttachment, String appIconMethod) {
        this.appIconID = appIconID;
        this.appDetailID = appDetailID;
        this.appIconName = appIconName;
        this.appIconDescription = appIconDescription;
        this.appIconURL = appIconURL;
        this.appIconAttachment = appIconAttachment;
        this.appIconMethod = appIconMethod;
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

    public String getAppIconAttachment() {
        return appIconAttachment;
    }

    public void setAppIconAttachment(String appIconAttachment) {
        this.appIconAttachment = appIconAttachment;
    }

    public String getAppIconMethod() {
        return appIconMethod;
    }

    public void setAppIconMethod(String appIconMethod) {
        this.appIconMethod = appIconMethod;
    }
}
