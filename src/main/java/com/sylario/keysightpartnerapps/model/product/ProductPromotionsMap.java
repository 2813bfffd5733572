/*
 * Holds one link between a product and a promotion as three ID strings bound to JSON keys through
 * @SerializedName. Its constructor and accessors store and return the strings unchanged.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Maps a promotion to a product.
 * ●	productpromotionsID – Product promotion Id
 * ●	productdetailID – Product Details Id
 * ●	promotionsID – Promotion Id
 */

public class ProductPromotionsMap {

    @SerializedName("productpromotionsID")
    String productPromotionsID;

    /**
     * Same productdetailID key as ProductDetails, so the value can be compared with a product's
     * ID.
     */
    @SerializedName("productdetailID")
    String productDetailID;

    @SerializedName("promotionsID")
    String promotionsID;

    /**
     * Takes the link's own ID first, then the product ID, then the promotion ID. All three are
     * Strings, so a wrong order still compiles.
     */
    public ProductPromotionsMap(String productPromotionsID, String productDetailID, String promotionsID) {
        this.productPromotionsID = productPromotionsID;
        this.productDetailID = productDetailID;
        this.promotionsID = promotionsID;
    }

    public String getProductPromotionsID() {
        return productPromotionsID;
    }

    public void setProductPromotionsID(String productPromotionsID) {
        this.productPromotionsID = productPromotionsID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getPromotionsID() {
        return promotionsID;
    }

    public void setPromotionsID(String promotionsID) {
        this.promotionsID = promotionsID;
    }
}
