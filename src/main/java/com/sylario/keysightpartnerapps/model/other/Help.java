/*
 * Holds one help entry: an ID, a title, an icon, a method string, both a PDF and a URI value, plus
 * eAppName and eStatus. Gson fills every field from its annotated JSON key. HelpDetails rows refer
 * to an entry through the same helpID key.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

public class Help {
    @SerializedName("helpID")
    String helpID;
    @SerializedName("helpTitle")
    String helpTitle;
    @SerializedName("helpIcon")
    String helpIcon;
    /**
     * helpMethod sits beside both helpPDF and helpURI, and nothing in this class chooses between
     * them. The code that displays the entry has to read the method and pick one.
     */
    @SerializedName("helpMethod")
    String helpMethod;
    @SerializedName("helpPDF")
    String helpPDF;
    @SerializedName("helpURI")
    String helpURI;
    /**
     * These two keys match the field names exactly, so the annotations only repeat them. The
     * accessors keep the lower-case e, as in geteAppName and seteStatus.
     */
    @SerializedName("eAppName")
    String eAppName;
    @SerializedName("eStatus")
    String eStatus;

    /**
     * Here helpPDF comes before helpURI, the reverse of the HelpDetails constructor. Both are
     * Strings, so arguments swapped between the two compile silently.
     */
    public Help(String helpID, String helpTitle, String helpIcon, String helpMethod, String helpPDF, String helpURI, String eAppName, String eStatus) {
        this.helpID = helpID;
        this.helpTitle = helpTitle;
        this.helpIcon = helpIcon;
        this.helpMethod = helpMethod;
        this.helpPDF = helpPDF;
        this.helpURI = helpURI;
        this.eAppName = eAppName;
        this.eStatus = eStatus;
    }

    public String getHelpID() {
        return helpID;
    }

    public void setHelpID(String helpID) {
        this.helpID = helpID;
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public String getHelpIcon() {
        return helpIcon;
    }

    public void setHelpIcon(String helpIcon) {
        this.helpIcon = helpIcon;
    }

    public String getHelpMethod() {
        return helpMethod;
    }

    public void setHelpMethod(String helpMethod) {
        this.helpMethod = helpMethod;
    }

    public String getHelpPDF() {
        return helpPDF;
    }

    public void setHelpPDF(String helpPDF) {
        this.helpPDF = helpPDF;
    }

    public String getHelpURI() {
        return helpURI;
    }

    public void setHelpURI(String helpURI) {
        this.helpURI = helpURI;
    }

    public String geteAppName() {
        return eAppName;
    }

    public void seteAppName(String eAppName) {
        this.eAppName = eAppName;
    }

    public String geteStatus() {
        return eStatus;
    }

    public void seteStatus(String eStatus) {
        this.eStatus = eStatus;
    }
}
