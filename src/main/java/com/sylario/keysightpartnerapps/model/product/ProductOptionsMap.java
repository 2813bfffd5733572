/*
 * Holds a single link between a product and an option as three ID strings bound to JSON keys
 * through @SerializedName. It has plain accessors and a constructor that assigns the strings
 * unchanged.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/***
 * Maps an option to a product.
 * productoptionsID – Product option Id
 * productdetailID – Product Details Id
 * optionsID – Options Id
 */

public class ProductOptionsMap {


    @SerializedName("productoptionsID")
    String productOptionsID;

    /**
     * Same productdetailID key as the ID field of ProductDetails.
     */
    @SerializedName("productdetailID")
    String productDetailID;

    /**
     * Same optionsID key as ProductOption, so an entry can be matched to that option by comparing
     * the strings.
     */
    @SerializedName("optionsID")
    String optionsID;

    public ProductOptionsMap(String productOptionsID, String productDetailID, String optionsID) {
        this.productOptionsID = productOptionsID;
        this.productDetailID = productDetailID;
        this.optionsID = optionsID;
    }

    public String getProductOptionsID() {
        return productOptionsID;
    }

    public void setProductOptionsID(String productOptionsID) {
        this.productOptionsID = productOptionsID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getOptionsID() {
        return optionsID;
    }

    public void setOptionsID(String optionsID) {
        this.optionsID = optionsID;
    }
}
