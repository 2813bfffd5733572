package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a competitive advantage, whose JSON carries an id and lists of company, model, child
 * category and product detail ids. The name and description fields have no JSON key annotation and
 * each has a setter. Together they produce the display name "company model". The product detail
 * list can be extended with addProductDetailID, which swaps in a new merged list.
 */
public class ProductCompetitiveAdvantage {

    @SerializedName("advantageID")
    String advantageID;

    /**
     * A list because one advantage can refer to several companies, and the same holds for the
     * other id lists below.
     */
    @SerializedName("companyID")
    List<String> companyID;

    @SerializedName("modelID")
    List<String> modelID;

    @SerializedName("childcategoryID")
    List<String> childCategoryID;

    @SerializedName("productdetailID")
    List<String> productDetailID;

    /**
     * Both names start empty so that getName, on an object made through the constructor, yields "
     * " instead of the text "null null".
     */
    String companyName = "";
    String modelName = "";
    /**
     * Unlike the two names above, this starts as null and stays null until setDescription is
     * called.
     */
    String description;

    public ProductCompetitiveAdvantage(String advantageID, List<String> companyID, List<String> modelID,
                                       List<String> childCategoryID, List<String> productDetailID) {
        this.advantageID = advantageID;
        this.companyID = companyID;
        this.modelID = modelID;
        this.childCategoryID = childCategoryID;
        this.productDetailID = productDetailID;
    }

    public String getAdvantageID() {
        return advantageID;
    }

    public void setAdvantageID(String advantageID) {
        this.advantageID = advantageID;
    }

    public List<String> getCompanyID() {
        return companyID;
    }

    public void setCompanyID(List<String> companyID) {
        this.companyID = companyID;
    }

    public List<String> getModelID() {
        return modelID;
    }

    public void setModelID(List<String> modelID) {
        this.modelID = modelID;
    }

    public List<String> getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(List<String> childCategoryID) {
        this.childCategoryID = childCategoryID;
    }

    public List<String> getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(List<String> productDetailID) {
        this.productDetailID = productDetailID;
    }

    public void addProductDetailID(List<String> productDetailID) {
        // Copying into a new ArrayList means the caller's old list is never changed, even if it
        // cannot be modified. The copy is made with new ArrayList, so a null current list or a
        // null argument throws a NullPointerException.
        List<String> newProductDetailID = new ArrayList<>(this.productDetailID);
        // Duplicates are kept: for example, ["1","2"] merged with ["2","3"] gives
        // ["1","2","2","3"].
        newProductDetailID.addAll(productDetailID);
        this.productDetailID = newProductDetailID;
    }

    public String getName() {
        // Joins the two names with one space, so company "C" and model "M" give "C M", and two
        // empty names give a single space.
        return getCompanyName() + " " + getModelName();
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
