/*
 * Holds one pairing of a product with a related product as three ID strings, read from JSON by
 * Gson through @SerializedName or set by the constructor, with plain accessors.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Product Related Map
 * productRelatedMapId
 * productRelatedId
 * productdetailID
 */

public class ProductRelatedMap {

    @SerializedName("productRelatedMapId")
    String productRelatedMapId;

    /**
     * Unlike the productdetailID key below, this key uses camelCase Id, matching its field name
     * exactly.
     */
    @SerializedName("productRelatedId")
    String productRelatedId;

    @SerializedName("productdetailID")
    String productDetailID;

    /**
     * The argument order is map ID, related ID, then product ID. This differs from
     * ProductOptionsMap and ProductPromotionsMap, where the product ID comes second.
     */
    public ProductRelatedMap(String productRelatedMapId, String productRelatedId, String productDetailID) {
        this.productRelatedMapId = productRelatedMapId;
        this.productRelatedId = productRelatedId;
        this.productDetailID = productDetailID;
    }

    public String getProductRelatedMapId() {
        return productRelatedMapId;
    }

    public void setProductRelatedMapId(String productRelatedMapId) {
        this.productRelatedMapId = productRelatedMapId;
    }

    public String getProductRelatedId() {
        return productRelatedId;
    }

    public void setProductRelatedId(String productRelatedId) {
        this.productRelatedId = productRelatedId;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }
}
