/*
 * Holds one sub-entry of a help item, linked to it through helpID, with parent and child title
 * strings plus its own method, URI and PDF values. Gson fills the fields from the annotated keys,
 * which match the field names except for helpdetailID.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

public class HelpDetails {
    @SerializedName("helpdetailID")
    String helpDetailID;
    /**
     * This shares the helpID key with Help, so matching details to their entry is a string
     * comparison of these two fields.
     */
    @SerializedName("helpID")
    String helpID;
    /**
     * Both titles are stored flat on every row, so building a two-level list means grouping rows
     * by helpParentTitle in the caller.
     */
    @SerializedName("helpParentTitle")
    String helpParentTitle;
    @SerializedName("helpChildTitle")
    String helpChildTitle;
    @SerializedName("helpMethod")
    String helpMethod;
    @SerializedName("helpURI")
    String helpURI;
    @SerializedName("helpPDF")
    String helpPDF;

    /**
     * Here helpURI precedes helpPDF, the reverse of the Help constructor. Both are Strings, so
     * swapped arguments compile without error.
     */
    public HelpDetails(String helpDetailID, String helpID, String helpParentTitle, String helpChildTitle, String helpMethod, String helpURI, String helpPDF) {
        this.helpDetailID = helpDetailID;
        this.helpID = helpID;
        this.helpParentTitle = helpParentTitle;
        this.helpChildTitle = helpChildTitle;
        this.helpMethod = helpMethod;
        this.helpURI = helpURI;
        this.helpPDF = helpPDF;
    }

    public String getHelpDetailID() {
        return helpDetailID;
    }

    public void setHelpDetailID(String helpDetailID) {
        this.helpDetailID = helpDetailID;
    }

    public String getHelpID() {
        return helpID;
    }

    public void setHelpID(String helpID) {
        this.helpID = helpID;
    }

    public String getHelpParentTitle() {
        return helpParentTitle;
    }

    public void setHelpParentTitle(String helpParentTitle) {
        this.helpParentTitle = helpParentTitle;
    }

    public String getHelpChildTitle() {
        return helpChildTitle;
    }

    public void setHelpChildTitle(String helpChildTitle) {
        this.helpChildTitle = helpChildTitle;
    }

    public String getHelpMethod() {
        return helpMethod;
    }

    public void setHelpMethod(String helpMethod) {
        this.helpMethod = helpMethod;
    }

    public String getHelpURI() {
        return helpURI;
    }

    public void setHelpURI(String helpURI) {
        this.helpURI = helpURI;
    }

    public String getHelpPDF() {
        return helpPDF;
    }

    public void setHelpPDF(String helpPDF) {
        this.helpPDF = helpPDF;
    }
}
