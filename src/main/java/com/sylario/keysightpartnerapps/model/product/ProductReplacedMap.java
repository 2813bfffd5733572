/*
 * Holds one pairing between the product under productdetailID and the product under
 * productReplacedId as three ID strings. The strings are read from JSON by Gson or set by the
 * constructor, with plain accessors and no checks.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Maps a product to a product replacing it
 * ProductReplacedMap
 */

public class ProductReplacedMap {

    @SerializedName("productReplacedMapId")
    String productReplacedMapId;

    /**
     * Another product's ID, kept as a plain string; nothing here compares it with productDetailID.
     */
    @SerializedName("productReplacedId")
    String productReplacedId;

    @SerializedName("productdetailID")
    String productDetailID;

    /**
     * Same argument order as ProductRelatedMap: map ID, replaced ID, then product ID.
     */
    public ProductReplacedMap(String productReplacedMapId, String productReplacedId, String productDetailID) {
        this.productReplacedMapId = productReplacedMapId;
        this.productReplacedId = productReplacedId;
        this.productDetailID = productDetailID;
    }

    public String getProductReplacedMapId() {
        return productReplacedMapId;
    }

    public void setProductReplacedMapId(String productReplacedMapId) {
        this.productReplacedMapId = productReplacedMapId;
    }

    public String getProductReplacedId() {
        return productReplacedId;
    }

    public void setProductReplacedId(String productReplacedId) {
        this.productReplacedId = productReplacedId;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }
}
