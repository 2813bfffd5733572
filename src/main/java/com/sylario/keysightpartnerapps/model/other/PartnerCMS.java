/*
 * Stores one set of server-supplied display text: button titles, tab titles, descriptions, intro
 * texts and a promotional link string, all keyed for Gson by @SerializedName. Gson matches the
 * annotation strings case-sensitively and fills the package-private fields by reflection. The
 * 25-argument constructor and the setters therefore run only when code builds or edits an instance
 * by hand. Every field except timestamp is a String, isUpdated included.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Description: Model class to present Partner CMS Details
 */
@SuppressWarnings("unused")
public class PartnerCMS {
    /**
     * The key is new_cms_id while the field is newCMSId. Gson matches only the annotation string,
     * so the Java name can change, but the annotation must match the server's key character for
     * character.
     */
    @SerializedName("new_cms_id")
    String newCMSId;
    @SerializedName("product_btn_title")
    String productButtonTitle;
    @SerializedName("ind_com_btn_title")
    String industryComparisonButtonTitle;
    @SerializedName("noti_btn_title")
    String notificationButtonTitle;
    @SerializedName("app_btn_title")
    String applicationButtonTitle;
    /**
     * This key mixes underscores with a capital B in toolBox. Gson key matching is case-sensitive,
     * so the string must be kept exactly as written.
     */
    @SerializedName("feature_toolBox_btn_title")
    String featuredToolBoxButtonTitle;
    @SerializedName("home_tab_title")
    String homeTabTitle;
    @SerializedName("promotion_tab_title")
    String promotionTabTitle;
    @SerializedName("help_tab_title")
    String helpTabTitle;
    @SerializedName("search_tab_title")
    String searchTabTitle;
    /**
     * Two home description strings are stored side by side. Nothing in this class chooses between
     * atpHomeDescription and distyHomeDescription, so the caller makes that choice.
     */
    @SerializedName("atp_home_description")
    String atpHomeDescription;
    @SerializedName("disty_home_description")
    String distyHomeDescription;
    @SerializedName("promotion_description")
    String promotionDescription;
    @SerializedName("help_description")
    String helpDescription;
    @SerializedName("view_promotion_btn_title")
    String viewPromotionButtonTitle;
    /**
     * As with the featured toolbox key, the capital B inside view_toolBox_btn_title must stay, or
     * Gson leaves this field null.
     */
    @SerializedName("view_toolBox_btn_title")
    String viewToolBoxButtonTitle;
    /**
     * Held as plain text. Nothing here checks that it forms a valid URL, so it may be null or any
     * string the server sends.
     */
    @SerializedName("view_promotional_URL")
    String viewPromotionalURL;
    @SerializedName("app_screen_text")
    String applicationScreenText;
    /**
     * Gson fills productScreenText from the key exactly as spelled in this annotation, which
     * differs from the field name. Keep the string unchanged, or the field stays null on decode.
     */
    @SerializedName("poduct_screen_text")
    String productScreenText;
    @SerializedName("option_accessories_intro_text")
    String optionAccessoriesIntroText;
    @SerializedName("ind_com_intro_text")
    String industryComparisonIntroText;
    /**
     * specialistApplicationDescription is likewise read from the key spelled as written here, not
     * from a key derived from the field name.
     */
    @SerializedName("apecialist_app_description")
    String specialistApplicationDescription;
    @SerializedName("distribution_app_description")
    String distributionAppDescription;
    /**
     * Gson parses this Date with its configured date format. Text it cannot parse raises an error
     * that aborts decoding of the whole object, not just this field.
     */
    @SerializedName("timestamp")
    Date timestamp;
    /**
     * Unlike most keys here, isUpdated is camelCase. The value stays a String, so any check on it
     * is a string comparison.
     */
    @SerializedName("isUpdated")
    String isUpdated;

    /**
     * Takes 25 positional arguments in field order: 24 Strings, with the Date timestamp second to
     * last. The compiler treats the Strings as interchangeable, so a swapped pair compiles and
     * stores text in the wrong field. Check every caller against this order when a field is added
     * or moved.
     */
    public PartnerCMS(String newCMSId, String productButtonTitle, String industryComparisonButtonTitle, String notificationButtonTitle, String applicationButtonTitle, String featuredToolBoxButtonTitle, String homeTabTitle, String promotionTabTitle, String helpTabTitle, String searchTabTitle, String atpHomeDescription, String distyHomeDescription, String promotionDescription, String helpDescription, String viewPromotionButtonTitle, String viewToolBoxButtonTitle, String viewPromotionalURL, String applicationScreenText, String productScreenText, String optionAccessoriesIntroText, String industryComparisonIntroText, String specialistApplicationDescription, String distributionAppDescription, Date timestamp, String isUpdated) {
        this.newCMSId = newCMSId;
        this.productButtonTitle = productButtonTitle;
        this.industryComparisonButtonTitle = industryComparisonButtonTitle;
        this.notificationButtonTitle = notificationButtonTitle;
        this.applicationButtonTitle = applicationButtonTitle;
        this.featuredToolBoxButtonTitle = featuredToolBoxButtonTitle;
        this.homeTabTitle = homeTabTitle;
        this.promotionTabTitle = promotionTabTitle;
        this.helpTabTitle = helpTabTitle;
        this.searchTabTitle = searchTabTitle;
        this.atpHomeDescription = atpHomeDescription;
        this.distyHomeDescription = distyHomeDescription;
        this.promotionDescription = promotionDescription;
        this.helpDescription = helpDescription;
        this.viewPromotionButtonTitle = viewPromotionButtonTitle;
        this.viewToolBoxButtonTitle = viewToolBoxButtonTitle;
        this.viewPromotionalURL = viewPromotionalURL;
        this.applicationScreenText = applicationScreenText;
        this.productScreenText = productScreenText;
        this.optionAccessoriesIntroText = optionAccessoriesIntroText;
        this.industryComparisonIntroText = industryComparisonIntroText;
        this.specialistApplicationDescription = specialistApplicationDescription;
        this.distributionAppDescription = distributionAppDescription;
        this.timestamp = timestamp;
        this.isUpdated = isUpdated;
    }

    /**
     * Each getter and setter below reads or writes one field directly, with no null check or
     * trimming. Values come back exactly as Gson or the last setter left them.
     */
    public String getNewCMSId() {
        return newCMSId;
    }

    public void setNewCMSId(String newCMSId) {
        this.newCMSId = newCMSId;
    }

    public String getProductButtonTitle() {
        return productButtonTitle;
    }

    public void setProductButtonTitle(String productButtonTitle) {
        this.productButtonTitle = productButtonTitle;
    }

    public String getIndustryComparisonButtonTitle() {
        return industryComparisonButtonTitle;
    }

    public void setIndustryComparisonButtonTitle(String industryComparisonButtonTitle) {
        this.industryComparisonButtonTitle = industryComparisonButtonTitle;
    }

    public String getNotificationButtonTitle() {
        return notificationButtonTitle;
    }

    public void setNotificationButtonTitle(String notificationButtonTitle) {
        this.notificationButtonTitle = notificationButtonTitle;
    }

    public String getApplicationButtonTitle() {
        return applicationButtonTitle;
    }

    public void setApplicationButtonTitle(String applicationButtonTitle) {
        this.applicationButtonTitle = applicationButtonTitle;
    }

    public String getFeaturedToolBoxButtonTitle() {
        return featuredToolBoxButtonTitle;
    }

    public void setFeaturedToolBoxButtonTitle(String featuredToolBoxButtonTitle) {
        this.featuredToolBoxButtonTitle = featuredToolBoxButtonTitle;
    }

    public String getHomeTabTitle() {
        return homeTabTitle;
    }

    public void setHomeTabTitle(String homeTabTitle) {
        this.homeTabTitle = homeTabTitle;
    }

    public String getPromotionTabTitle() {
        return promotionTabTitle;
    }

    public void setPromotionTabTitle(String promotionTabTitle) {
        this.promotionTabTitle = promotionTabTitle;
    }

    public String getHelpTabTitle() {
        return helpTabTitle;
    }

    public void setHelpTabTitle(String helpTabTitle) {
        this.helpTabTitle = helpTabTitle;
    }

    public String getSearchTabTitle() {
        return searchTabTitle;
    }

    public void setSearchTabTitle(String searchTabTitle) {
        this.searchTabTitle = searchTabTitle;
    }

    public String getAtpHomeDescription() {
        return atpHomeDescription;
    }

    public void setAtpHomeDescription(String atpHomeDescription) {
        this.atpHomeDescription = atpHomeDescription;
    }

    public String getDistyHomeDescription() {
        return distyHomeDescription;
    }

    public void setDistyHomeDescription(String distyHomeDescription) {
        this.distyHomeDescription = distyHomeDescription;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getHelpDescription() {
        return helpDescription;
    }

    public void setHelpDescription(String helpDescription) {
        this.helpDescription = helpDescription;
    }

    public String getViewPromotionButtonTitle() {
        return viewPromotionButtonTitle;
    }

    public void setViewPromotionButtonTitle(String viewPromotionButtonTitle) {
        this.viewPromotionButtonTitle = viewPromotionButtonTitle;
    }

    public String getViewToolBoxButtonTitle() {
        return viewToolBoxButtonTitle;
    }

    public void setViewToolBoxButtonTitle(String viewToolBoxButtonTitle) {
        this.viewToolBoxButtonTitle = viewToolBoxButtonTitle;
    }

    public String getViewPromotionalURL() {
        return viewPromotionalURL;
    }

    public void setViewPromotionalURL(String viewPromotionalURL) {
        this.viewPromotionalURL = viewPromotionalURL;
    }

    public String getApplicationScreenText() {
        return applicationScreenText;
    }

    public void setApplicationScreenText(String applicationScreenText) {
        this.applicationScreenText = applicationScreenText;
    }

    public String getProductScreenText() {
        return productScreenText;
    }

    public void setProductScreenText(String productScreenText) {
        this.productScreenText = productScreenText;
    }

    public String getOptionAccessoriesIntroText() {
        return optionAccessoriesIntroText;
    }

    public void setOptionAccessoriesIntroText(String optionAccessoriesIntroText) {
        this.optionAccessoriesIntroText = optionAccessoriesIntroText;
    }

    public String getIndustryComparisonIntroText() {
        return industryComparisonIntroText;
    }

    public void setIndustryComparisonIntroText(String industryComparisonIntroText) {
        this.industryComparisonIntroText = industryComparisonIntroText;
    }

    public String getSpecialistApplicationDescription() {
        return specialistApplicationDescription;
    }

    public void setSpecialistApplicationDescription(String specialistApplicationDescription) {
        this.specialistApplicationDescription = specialistApplicationDescription;
    }

    public String getDistributionAppDescription() {
        return distributionAppDescription;
    }

    public void setDistributionAppDescription(String distributionAppDescription) {
        this.distributionAppDescription = distributionAppDescription;
    }

    /**
     * Returns the stored Date reference itself, so a caller that changes it through setTime also
     * changes this instance.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that Date show through
     * getTimestamp.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }
}
