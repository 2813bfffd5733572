/*
 * Holds one document-library entry, read from JSON by Gson with each field bound to the key in its
 * @SerializedName annotation, or built directly through the six-argument constructor. It has no
 * logic beyond plain getters and setters over six strings. It ties to a product only through the
 * value under the productdetailID key, the same key ProductDetails reads into its ID.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Product document library entry
 * ●	productIconDocLibraryID -  Product Icon Doc Library Id
 * ●	productdetailID – Product Details Id
 * ●	producticonName -  Product Icon Doc Library Name
 * ●	producticonDescription - Product Icon Doc Library Description
 * ●	producticonURL - Product Icon Doc Library URL
 * ●	productionSelectSection - Product Icon Doc Library Section
 *
 */

public class ProductIconDocLibrary {

    @SerializedName("productIconDocLibraryID")
    String productIconDocLibraryID;

    /**
     * The field name capitalizes Detail while the key stays productdetailID; only the annotation
     * links them.
     */
    @SerializedName("productdetailID")
    String productDetailID;

    @SerializedName("producticonName")
    String productIconName;

    @SerializedName("producticonDescription")
    String productIconDescription;

    @SerializedName("producticonURL")
    String productIconURL;

    /**
     * The key is spelled productionSelectSection while the field is productIconSelectSection.
     * Renaming the field keeps it bound, but changing the annotation string makes Gson read and
     * write a different key.
     */
    @SerializedName("productionSelectSection")
    String productIconSelectSection;

    /**
     * Stores the six values as given with no checks, so nulls pass through. The argument order
     * matches the field order.
     */
    public ProductIconDocLibrary(String productIconDocLibraryID, String productDetailID, String productIconName, String productIconDescription, String productIconURL, String productIconSelectSection) {
        this.productIconDocLibraryID = productIconDocLibraryID;
        this.productDetailID = productDetailID;
        this.productIconName = productIconName;
        this.productIconDescription = productIconDescription;
        this.productIconURL = productIconURL;
        this.productIconSelectSection = productIconSelectSection;
    }

    public String getProductIconDocLibraryID() {
        return productIconDocLibraryID;
    }

    public void setProductIconDocLibraryID(String productIconDocLibraryID) {
        this.productIconDocLibraryID = productIconDocLibraryID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getProductIconName() {
        return productIconName;
    }

    public void setProductIconName(String productIconName) {
        this.productIconName = productIconName;
    }

    public String getProductIconDescription() {
        return productIconDescription;
    }

    public void setProductIconDescription(String productIconDescription) {
        this.productIconDescription = productIconDescription;
    }

    public String getProductIconURL() {
        return productIconURL;
    }

    public void setProductIconURL(String productIconURL) {
        this.productIconURL = productIconURL;
    }

    public String getProductIconSelectSection() {
        return productIconSelectSection;
    }

    public void setProductIconSelectSection(String productIconSelectSection) {
        this.productIconSelectSection = productIconSelectSection;
    }
}
