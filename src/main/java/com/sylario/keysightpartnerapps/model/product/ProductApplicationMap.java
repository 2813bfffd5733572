/*
 * Maps one product detail to one application detail using three string ids read from JSON. Each
 * record holds one pair together with its own map id, so a product linked to several applications
 * needs several records.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductApplicationMap {

    /**
     * The record's own id, read from the key "productapplicationmap", while the other two fields
     * are the ids being linked.
     */
    @SerializedName("productapplicationmap")
    String productApplicationMap;

    /**
     * Uses the same JSON key, "productdetailID", as ProductChildFamilyMap and
     * ProductCompetitiveAdvantage, so the three types can be joined on it.
     */
    @SerializedName("productdetailID")
    String productDetailID;

    @SerializedName("appdetailId")
    String appDetailId;

    public ProductApplicationMap(String productApplicationMap, String productDetailID, String appDetailId) {
        this.productApplicationMap = productApplicationMap;
        this.productDetailID = productDetailID;
        this.appDetailId = appDetailId;
    }

    public String getProductApplicationMap() {
        return productApplicationMap;
    }

    public void setProductApplicationMap(String productApplicationMap) {
        this.productApplicationMap = productApplicationMap;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getAppDetailId() {
        return appDetailId;
    }

    public void setAppDetailId(String appDetailId) {
        this.appDetailId = appDetailId;
    }
}
