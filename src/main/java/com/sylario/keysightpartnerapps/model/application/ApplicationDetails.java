/*
 * Holds one application detail record as plain fields, each bound to a JSON key through a Gson
 * SerializedName annotation so Gson can read and write it. Besides an id, a child category id, a
 * name and an introduction, it keeps a set of appdetailicon strings, a timestamp and further
 * content strings under their own keys. Nothing in the class interprets these values.
 * SearchItemModel wraps a record as an industries and technologies item and searches its keyword
 * string.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ApplicationDetails {
    @SerializedName("appdetailID")
    String appDetailID;

    @SerializedName("childcategoryID")
    String childCategoryID;

    @SerializedName("appdetailName")
    String appDetailName;

    @SerializedName("appdetailintroduction")
    String appDetailIntroduction;

    /**
     * SearchItemModel.containsKeyword matches a single-word query against this whole string, but a
     * multi-word query only needs each word to appear inside it.
     */
    @SerializedName("appdetailicon_Keywords")
    String appDetailIconKeywords;

    /**
     * Only the annotation string has to match the incoming key, so the Java field name can change
     * freely as long as the annotation stays as is.
     */
    @SerializedName("appdetailSuportingProduct")
    String appDetailSupportingProduct;

    @SerializedName("appdetailicon_QAT")
    String appDetailIconQAT;

    @SerializedName("appdetailicon_Toolbox")
    String appDetailIconToolbox;

    @SerializedName("appdetailicon_Training")
    String appDetailIconTraining;

    @SerializedName("appdetailicon_relProducts")
    String appDetailIconRelatedProducts;

    @SerializedName("appdetailicon_Website")
    String appDetailIconWebsite;

    @SerializedName("appdetailicon_youTube")
    String appDetailIconYouTube;

    /**
     * Gson parses this with the date handling of the Gson instance in use. A value that instance
     * cannot parse makes deserialization of the whole record fail.
     */
    @SerializedName("timestamp")
    Date timestamp;

    /**
     * Gson matches keys case-sensitively, so this upper-case key is read only because the
     * annotation names it exactly.
     */
    @SerializedName("QAT")
    String qat;

    @SerializedName("Seminar")
    String seminar;

    @SerializedName("Toolbox")
    String toolbox;

    /**
     * This is a separate key from "appdetailicon_youTube"; the two land in different fields.
     */
    @SerializedName("youtube")
    String youTube;

    @SerializedName("all_supporting_product")
    String allSupportingProduct;

    @SerializedName("web_content")
    String webContent;

    /**
     * Gson does not call this constructor when deserializing, and fields absent from the JSON stay
     * null. Its 19 parameters follow field order, and all but timestamp are Strings, so two
     * swapped arguments still compile.
     */
    public ApplicationDetails(String appDetailID, String childCategoryID, String appDetailName,
            String appDetailIntroduction, String appDetailIconKeywords, String appDetailSupportingProduct,
            String appDetailIconQAT, String appDetailIconToolbox, String appDetailIconTraining,
            String appDetailIconRelatedProducts, String appDetailIconWebsite, String appDetailIconYouTube,
            Date timestamp, String qat, String seminar, String toolbox, String youTube, String allSupportingProduct,
            String webContent) {
        this.appDetailID = appDetailID;
        this.childCategoryID = childCategoryID;
        this.appDetailName = appDetailName;
        this.appDetailIntroduction = appDetailIntroduction;
        this.appDetailIconKeywords = appDetailIconKeywords;
        this.appDetailSupportingProduct = appDetailSupportingProduct;
        this.appDetailIconQAT = appDetailIconQAT;
        this.appDetailIconToolbox = appDetailIconToolbox;
        this.appDetailIconTraining = appDetailIconTraining;
        this.appDetailIconRelatedProducts = appDetailIconRelatedProducts;
        this.appDetailIconWebsite = appDetailIconWebsite;
        this.appDetailIconYouTube = appDetailIconYouTube;
        this.timestamp = timestamp;
        this.qat = qat;
        this.seminar = seminar;
        this.toolbox = toolbox;
        this.youTube = youTube;
        this.allSupportingProduct = allSupportingProduct;
        this.webContent = webContent;
    }

    public String getAppDetailID() {
        return appDetailID;
    }

    public void setAppDetailID(String appDetailID) {
        this.appDetailID = appDetailID;
    }

    public String getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(String childCategoryID) {
        this.childCategoryID = childCategoryID;
    }

    public String getAppDetailName() {
        return appDetailName;
    }

    public void setAppDetailName(String appDetailName) {
        this.appDetailName = appDetailName;
    }

    public String getAppDetailIntroduction() {
        return appDetailIntroduction;
    }

    public void setAppDetailIntroduction(String appDetailIntroduction) {
        this.appDetailIntroduction = appDetailIntroduction;
    }

    public String getAppDetailIconKeywords() {
        return appDetailIconKeywords;
    }

    public void setAppDetailIconKeywords(String appDetailIconKeywords) {
        this.appDetailIconKeywords = appDetailIconKeywords;
    }

    public String getAppDetailSupportingProduct() {
        return appDetailSupportingProduct;
    }

    public void setAppDetailSupportingProduct(String appDetailSupportingProduct) {
        this.appDetailSupportingProduct = appDetailSupportingProduct;
    }

    public String getAppDetailIconQAT() {
        return appDetailIconQAT;
    }

    public void setAppDetailIconQAT(String appDetailIconQAT) {
        this.appDetailIconQAT = appDetailIconQAT;
    }

    public String getAppDetailIconToolbox() {
        return appDetailIconToolbox;
    }

    public void setAppDetailIconToolbox(String appDetailIconToolbox) {
        this.appDetailIconToolbox = appDetailIconToolbox;
    }

    public String getAppDetailIconTraining() {
        return appDetailIconTraining;
    }

    public void setAppDetailIconTraining(String appDetailIconTraining) {
        this.appDetailIconTraining = appDetailIconTraining;
    }

    public String getAppDetailIconRelatedProducts() {
        return appDetailIconRelatedProducts;
    }

    public void setAppDetailIconRelatedProducts(String appDetailIconRelatedProducts) {
        this.appDetailIconRelatedProducts = appDetailIconRelatedProducts;
    }

    public String getAppDetailIconWebsite() {
        return appDetailIconWebsite;
    }

    public void setAppDetailIconWebsite(String appDetailIconWebsite) {
        this.appDetailIconWebsite = appDetailIconWebsite;
    }

    public String getAppDetailIconYouTube() {
        return appDetailIconYouTube;
    }

    public void setAppDetailIconYouTube(String appDetailIconYouTube) {
        this.appDetailIconYouTube = appDetailIconYouTube;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This is distinct from getAppDetailIconQAT: it returns the value read from the key "QAT", not
     * "appdetailicon_QAT".
     */
    public String getQat() {
        return qat;
    }

    public void setQat(String qat) {
        this.qat = qat;
    }

    public String getSeminar() {
        return seminar;
    }

    public void setSeminar(String seminar) {
        this.seminar = seminar;
    }

    public String getToolbox() {
        return toolbox;
    }

    public void setToolbox(String toolbox) {
        this.toolbox = toolbox;
    }

    /**
     * This is distinct from getAppDetailIconYouTube: it returns the value read from the key
     * "youtube".
     */
    public String getYouTube() {
        return youTube;
    }

    public void setYouTube(String youTube) {
        this.youTube = youTube;
    }

    public String getAllSupportingProduct() {
        return allSupportingProduct;
    }

    public void setAllSupportingProduct(String allSupportingProduct) {
        this.allSupportingProduct = allSupportingProduct;
    }

    public String getWebContent() {
        return webContent;
    }

    public void setWebContent(String webContent) {
        this.webContent = webContent;
    }
}
