/*
 * Holds one link row pairing a product detail id with an application detail id, plus the link's
 * own id, all Strings that Gson maps from the annotated JSON keys.
 */
package com.sylario.keysightpartnerapps.model.application;

import com.google.gson.annotations.SerializedName;

public class ApplicationDetailsRelatedMap {
    /**
     * The key "iADRMId" shares nothing with the field name, so only the annotation ties them
     * together.
     */
    @SerializedName("iADRMId")
    String appDetailRelatedMapId;

    @SerializedName("productdetailID")
    String productDetailID;

    @SerializedName("appdetailID")
    String appDetailID;

    /**
     * All three parameters are positional Strings, so swapping productDetailID and appDetailID
     * compiles but reverses the link.
     */
    public ApplicationDetailsRelatedMap(String appDetailRelatedMapId, String productDetailID, String appDetailID) {
        this.appDetailRelatedMapId = appDetailRelatedMapId;
        this.productDetailID = productDetailID;
        this.appDetailID = appDetailID;
    }

    public String getAppDetailRelatedMapId() {
        return appDetailRelatedMapId;
    }

    public void setAppDetailRelatedMapId(String appDetailRelatedMapId) {
        this.appDetailRelatedMapId = appDetailRelatedMapId;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getAppDetailID() {
        return appDetailID;
    }

    public void setAppDetailID(String appDetailID) {
        this.appDetailID = appDetailID;
    }
}
