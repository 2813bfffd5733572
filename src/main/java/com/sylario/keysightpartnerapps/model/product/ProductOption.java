/*
 * Holds one option's ID, title and detail text as strings, read from JSON by Gson through the keys
 * in @SerializedName or set by the constructor. The accessors only return or replace the stored
 * values.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * product options
 * ●	optionsID – Options Id
 * ●	optionsTitle – Options Title
 * ●	optionsDetailText – Option Detail text
 */

public class ProductOption {


    /**
     * optionsID is the same key that ProductOptionsMap reads when pairing an option with a
     * product.
     */
    @SerializedName("optionsID")
    String optionsID;

    @SerializedName("optionsTitle")
    String optionsTitle;

    @SerializedName("optionsDetailText")
    String optionsDetailText;

    /**
     * Stores the three arguments as given; none is checked for null.
     */
    public ProductOption(String optionsID, String optionsTitle, String optionsDetailText) {
        this.optionsID = optionsID;
        this.optionsTitle = optionsTitle;
        this.optionsDetailText = optionsDetailText;
    }

    public String getOptionsID() {
        return optionsID;
    }

    public void setOptionsID(String optionsID) {
        this.optionsID = optionsID;
    }

    public String getOptionsTitle() {
        return optionsTitle;
    }

    public void setOptionsTitle(String optionsTitle) {
        this.optionsTitle = optionsTitle;
    }

    public String getOptionsDetailText() {
        return optionsDetailText;
    }

    public void setOptionsDetailText(String optionsDetailText) {
        this.optionsDetailText = optionsDetailText;
    }
}
