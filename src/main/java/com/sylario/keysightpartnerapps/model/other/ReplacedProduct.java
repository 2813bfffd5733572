/*
 * Links an obsolete product to a replacement product as a Gson model with public fields and no
 * accessors, so other code reads and writes the fields directly. The constructor fills all nine
 * fields. addReplacementData later overwrites the key and the three new-product fields of an
 * existing instance.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Description: Model class to present Replaced Product Details
 */
@SuppressWarnings("unused")
public class ReplacedProduct {
    @SerializedName("uniqueKey")
    public String uniqueKey;
    @SerializedName("isUpdated")
    public String isUpdated;
    @SerializedName("obsoleteProdNm")
    public String obsoleteProdNm;
    @SerializedName("productreplaceMapID")
    public String productreplaceMapID;
    @SerializedName("replacementProdID")
    public String replacementProdID;
    @SerializedName("newProductID")
    public String newProductID;
    @SerializedName("productName")
    public String productName;
    @SerializedName("productShortDescription")
    public String productShortDescription;
    @SerializedName("timestamp")
    public Date timestamp;

    /**
     * Parameter order differs from field order. isUpdated comes sixth, after
     * productShortDescription, followed by productreplaceMapID and replacementProdID. Callers must
     * follow this signature, not the field list.
     */
    public ReplacedProduct(String uniqueKey, String obsoleteProdNm, String newProductID, String productName, String productShortDescription, String isUpdated, String productreplaceMapID, String replacementProdID, Date timestamp) {
        this.uniqueKey = uniqueKey;
        this.isUpdated = isUpdated;
        this.obsoleteProdNm = obsoleteProdNm;
        this.productreplaceMapID = productreplaceMapID;
        this.replacementProdID = replacementProdID;
        this.newProductID = newProductID;
        this.productName = productName;
        this.productShortDescription = productShortDescription;
        this.timestamp = timestamp;
    }

    /**
     * Overwrites uniqueKey, newProductID, productName and productShortDescription in place. The
     * other five fields, including obsoleteProdNm, isUpdated and timestamp, keep their values.
     */
    public void addReplacementData(String uniqueKey, String newProductID, String productName, String productShortDescription) {
        this.uniqueKey = uniqueKey;
        this.newProductID = newProductID;
        this.productName = productName;
        this.productShortDescription = productShortDescription;
    }
}
