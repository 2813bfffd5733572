/*
 * Holds one video entry, read from JSON by Gson with each of its five string fields bound to a key
 * through @SerializedName, or filled through the constructor. Only plain getters and setters
 * follow. The entry refers to a product through the productdetailID value, the same key
 * ProductDetails uses for its ID.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/***
 * Product YouTube entry
 * ●	producticonID – producticon id
 * ●	productdetailID – Product Details Id
 * ●	producticonTitle - Product Icon Title
 * ●	producticonDescription - Product Icon Description
 * ●	producticonURL – Product Icon URL
 */

public class ProductIconYouTube {


    /**
     * Lowercase producticon keys map to camelCase productIcon fields here and below; the
     * annotations, not the field names, decide which key is read.
     */
    @SerializedName("producticonID")
    String productIconID;

    @SerializedName("productdetailID")
    String productDetailID;

    @SerializedName("producticonTitle")
    String productIconTitle;

    @SerializedName("producticonDescription")
    String productIconDescription;

    @SerializedName("producticonURL")
    String productIconURL;


    /**
     * Assigns all five fields directly, without checks, in declaration order.
     */
    public ProductIconYouTube(String productIconID, String productDetailID, String productIconTitle, String productIconDescription, String productIconURL) {
        this.productIconID = productIconID;
        this.productDetailID = productDetailID;
        this.productIconTitle = productIconTitle;
        this.productIconDescription = productIconDescription;
        this.productIconURL = productIconURL;
    }

    public String getProductIconID() {
        return productIconID;
    }

    public void setProductIconID(String productIconID) {
        this.productIconID = productIconID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getProductIconTitle() {
        return productIconTitle;
    }

    public void setProductIconTitle(String productIconTitle) {
        this.productIconTitle = productIconTitle;
    }

    public String getProductIconDescription() {
        return productIconDescription;
    }

    public void setProductIconDescription(String productIconDescription) {
        this.productIconDescription = productIconDescription;
    }

    /**
     * Returned exactly as stored; no URL checking happens in this class.
     */
    public String getProductIconURL() {
        return productIconURL;
    }

    public void setProductIconURL(String productIconURL) {
        this.productIconURL = productIconURL;
    }
}
