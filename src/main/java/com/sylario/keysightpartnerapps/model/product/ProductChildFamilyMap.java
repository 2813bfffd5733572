package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Links a child product to its child category and to a product detail, and holds three string ids
 * read from JSON. The childcategoryID and productdetailID keys match those in ProductChildFamily
 * and ProductApplicationMap. Because of this, a product detail can be reached from a family
 * through this record.
 */
public class ProductChildFamilyMap {

    /**
     * The record's own id, and the other two fields point at a category and a product detail.
     */
    @SerializedName("childproductID")
    String childProductID;

    @SerializedName("childcategoryID")
    String childCategoryID;

    @SerializedName("productdetailID")
    String productDetailID;

    /**
     * Stores the three ids as given, with no null or format checks.
     */
    public ProductChildFamilyMap(String childProductID, String childCategoryID, String productDetailID) {
        this.childProductID = childProductID;
        this.childCategoryID = childCategoryID;
        this.productDetailID = productDetailID;
    }

    public String getChildProductID() {
        return childProductID;
    }

    public void setChildProductID(String childProductID) {
        this.childProductID = childProductID;
    }

    public String getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(String childCategoryID) {
        this.childCategoryID = childCategoryID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }
}
