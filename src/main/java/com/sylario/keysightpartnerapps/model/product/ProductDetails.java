/*
 * Carries one product record between JSON and Java. Gson fills each field from the JSON key named
 * in its @SerializedName annotation, or the all-fields constructor sets the fields directly, and
 * any field can later be replaced through its setter. Several keys differ from their field names,
 * so renaming a field keeps the mapping, while editing an annotation string changes which key is
 * read and written. The only logic is in the nine ...Count getters, which turn string-typed
 * tallies into ints with Integer.parseInt on each call. The rest are plain accessors that return
 * and store references as they are.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Product detail
 * ●	productdetailID – Product details id
 * ●	productName – Product Name
 * ●	productStatus – Product status
 * ●	productKeywords – Keywords for Product Name
 * ●	productImages - Product Images
 * ●	productDescSalesTips - Product Description with Sales Tips
 * ●	productShortDescription – Short Description
 * ●	productLongDescription – Long Description
 * ●	productWebsiteURL – Website URL
 * ●	productGatewayURL -Product page URL on partner gateway site
 * ●	productType – Product Type
 * ●	productSalesTip – Total number of Sales Tips
 * ●	productOptionAccessories – Total number of Accessories/Optional Items
 * ●	productRelativeProducts – Total number of Related Products
 * ●	productCompetitiveReference – Total number of Competitive References
 * ●	productDocumentLibrary – Total number of Document References for Product
 * ●	productRelatedApplication – Total number of Related Applications
 * ●	productAcomWebsite – Total number of AcomWebsite/ExchangeFiles
 * ●	productPartnerGatewayWebsite – Total number of Partner Gatway Website References
 * ●	productYouTube – Total number of YouTube References
 * ●	thumbnailImageUrl – URL of the thumbnail image
 * ●	activeDate – Product Active Date
 * ●	dtAdded – Inserted Date
 * ●	timestamp – last modified date
 */

public class ProductDetails {


    /**
     * The JSON key spells productdetailID with a lowercase d, so the annotation, not the field
     * name, binds it. The field is public, so any class can read or overwrite it without going
     * through the getter or setter.
     */
    @SerializedName("productdetailID")
    public String productDetailID;

    @SerializedName("productStatus")
    String productStatus;

    @SerializedName("productName")
    String productName;

    @SerializedName("productKeywords")
    String productKeywords;

    /**
     * Also public, like productDetailID, so direct field access bypasses
     * setProductShortDescription.
     */
    @SerializedName("productShortDescription")
    public String productShortDescription;

    @SerializedName("productLongDescription")
    String productLongDescription;

    /**
     * The empty ArrayList only appears when a field initializer runs. Gson finds no no-argument
     * constructor here, so it creates instances without running initializers, and a JSON record
     * lacking productImages leaves this null. The constructor below overwrites it with whatever
     * list, or null, it is given.
     */
    @SerializedName("productImages")
    List<ProductImage> productImages = new ArrayList<>();

    @SerializedName("productDescSalesTips")
    String productDescSalesTips;

    @SerializedName("productWebsiteURL")
    String productWebsiteURL;

    @SerializedName("productGatewayURL")
    String productGatewayURL;

    /**
     * partnerType, region, promotionType and productTopVolume are bound like the other fields but
     * are not in the list above; all four are plain strings with no parsing or checks.
     */
    @SerializedName("partnerType")
    String partnerType;

    @SerializedName("region")
    String region;

    @SerializedName("productType")
    String productType;

    @SerializedName("promotionType")
    String promotionType;

    /**
     * The key producttopvolume is entirely lowercase, unlike the camelCase field name.
     */
    @SerializedName("producttopvolume")
    String productTopVolume;

    /**
     * Kept as the raw JSON string. Nothing validates it on the way in, and it is parsed only when
     * getProductSalesTipCount is called; the other count fields below follow the same pattern.
     */
    @SerializedName("productSalesTip")
    String productSalesTip;

    @SerializedName("productOptionAccessories")
    String productOptionAccessories;

    /**
     * Read from the shortened key productRelProducts. The next three fields are likewise bound to
     * shortened keys: productCompetitiveRef, productDocLibrary and productRelApplication.
     */
    @SerializedName("productRelProducts")
    String productRelativeProducts;

    @SerializedName("productCompetitiveRef")
    String productCompetitiveReference;

    @SerializedName("productDocLibrary")
    String productDocumentLibrary;

    @SerializedName("productRelApplication")
    String productRelatedApplication;

    @SerializedName("productAcomWebsite")
    String productAcomWebsite;

    @SerializedName("productPartnerGatewayWebsite")
    String productPartnerGatewayWebsite;

    @SerializedName("productYouTube")
    String productYouTube;

    /**
     * The three Date fields are converted by whichever Gson instance reads this class, so the
     * accepted date text depends on how that instance is set up. Each getter and setter passes the
     * same mutable Date object, not a copy.
     */
    @SerializedName("activeDate")
    Date activeDate;

    @SerializedName("timestamp")
    Date timestamp;

    /**
     * Bound to key dtAdded, so JSON written from this object by Gson also uses dtAdded.
     */
    @SerializedName("dtAdded")
    Date dateAdded;

    /**
     * youtube and the snake_case doc_library below are separate keys from productYouTube and
     * productDocLibrary. The two pairs are stored independently, and neither value is derived from
     * the other.
     */
    @SerializedName("youtube")
    String youtube;

    @SerializedName("doc_library")
    String documentLibrary;

    /**
     * option_map, competitive_advantage, related_map and product_related are snake_case keys
     * mapped onto camelCase fields and kept as unparsed strings.
     */
    @SerializedName("option_map")
    String optionMap;

    @SerializedName("competitive_advantage")
    String competitiveAdvantage;

    @SerializedName("related_map")
    String relatedMap;

    @SerializedName("product_related")
    String productRelated;

    @SerializedName("thumbnailImageUrl")
    String thumbnailImageUrl;


    /**
     * Assigns all 34 fields straight from the arguments with no checks, so null or non-numeric
     * values are stored as given. The list argument is kept by reference, so later changes made
     * through the caller's list show up here. The parameter order follows the field declarations,
     * and since 30 of the parameters are Strings, swapping two of them still compiles.
     */
    public ProductDetails(String productDetailID, String productStatus, String productName, String productKeywords, String productShortDescription, String productLongDescription, List<ProductImage> productImages, String productDescSalesTips, String productWebsiteURL, String productGatewayURL, String partnerType, String region, String productType, String promotionType, String productTopVolume, String productSalesTip, String productOptionAccessories, String productRelativeProducts, String productCompetitiveReference, String productDocumentLibrary, String productRelatedApplication, String productAcomWebsite, String productPartnerGatewayWebsite, String productYouTube, Date activeDate, Date timestamp, Date dateAdded, String youtube, String documentLibrary, String optionMap, String competitiveAdvantage, String relatedMap, String productRelated, String thumbnailImageUrl) {
        this.productDetailID = productDetailID;
        this.productStatus = productStatus;
        this.productName = productName;
        this.productKeywords = productKeywords;
        this.productShortDescription = productShortDescription;
        this.productLongDescription = productLongDescription;
        this.productImages = productImages;
        this.productDescSalesTips = productDescSalesTips;
        this.productWebsiteURL = productWebsiteURL;
        this.productGatewayURL = productGatewayURL;
        this.partnerType = partnerType;
        this.region = region;
        this.productType = productType;
        this.promotionType = promotionType;
        this.productTopVolume = productTopVolume;
        this.productSalesTip = productSalesTip;
        this.productOptionAccessories = productOptionAccessories;
        this.productRelativeProducts = productRelativeProducts;
        this.productCompetitiveReference = productCompetitiveReference;
        this.productDocumentLibrary = productDocumentLibrary;
        this.productRelatedApplication = productRelatedApplication;
        this.productAcomWebsite = productAcomWebsite;
        this.productPartnerGatewayWebsite = productPartnerGatewayWebsite;
        this.productYouTube = productYouTube;
        this.activeDate = activeDate;
        this.timestamp = timestamp;
        this.dateAdded = dateAdded;
        this.youtube = youtube;
        this.documentLibrary = documentLibrary;
        this.optionMap = optionMap;
        this.competitiveAdvantage = competitiveAdvantage;
        this.relatedMap = relatedMap;
        this.productRelated = productRelated;
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductKeywords() {
        return productKeywords;
    }

    public void setProductKeywords(String productKeywords) {
        this.productKeywords = productKeywords;
    }

    public String getProductShortDescription() {
        return productShortDescription;
    }

    public void setProductShortDescription(String productShortDescription) {
        this.productShortDescription = productShortDescription;
    }

    public String getProductLongDescription() {
        return productLongDescription;
    }

    public void setProductLongDescription(String productLongDescription) {
        this.productLongDescription = productLongDescription;
    }

    /**
     * Returns the stored list itself, so adding or removing images through the result changes this
     * object. It may be null, as noted at the field.
     */
    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * Replaces the list reference without copying; null is accepted.
     */
    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public String getProductDescSalesTips() {
        return productDescSalesTips;
    }

    public void setProductDescSalesTips(String productDescSalesTips) {
        this.productDescSalesTips = productDescSalesTips;
    }

    public String getProductWebsiteURL() {
        return productWebsiteURL;
    }

    public void setProductWebsiteURL(String productWebsiteURL) {
        this.productWebsiteURL = productWebsiteURL;
    }

    public String getProductGatewayURL() {
        return productGatewayURL;
    }

    public void setProductGatewayURL(String productGatewayURL) {
        this.productGatewayURL = productGatewayURL;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getProductTopVolume() {
        return productTopVolume;
    }

    public void setProductTopVolume(String productTopVolume) {
        this.productTopVolume = productTopVolume;
    }

    public String getProductSalesTip() {
        return productSalesTip;
    }

    /**
     * Parses on every call without caching. Integer.parseInt accepts an optional sign followed by
     * decimal digits, so "7" gives 7 and "-2" gives -2. Null, "", " 7", "7.0" or anything above
     * 2147483647 throws NumberFormatException, which is unchecked and reaches the caller.
     */
    public int getProductSalesTipCount() {
        return Integer.parseInt(productSalesTip);
    }

    /**
     * Accepts any string, so a value that getProductSalesTipCount cannot parse is stored here and
     * only fails later, when that getter runs.
     */
    public void setProductSalesTip(String productSalesTip) {
        this.productSalesTip = productSalesTip;
    }

    public String getProductOptionAccessories() {
        return productOptionAccessories;
    }

    /**
     * Same parsing rules and failures as getProductSalesTipCount, applied to
     * productOptionAccessories.
     */
    public int getProductOptionAccessoriesCount() {
        return Integer.parseInt(productOptionAccessories);
    }

    public void setProductOptionAccessories(String productOptionAccessories) {
        this.productOptionAccessories = productOptionAccessories;
    }

    public String getProductRelativeProducts() {
        return productRelativeProducts;
    }

    /**
     * Same as getProductSalesTipCount but for productRelativeProducts, which is read from the key
     * productRelProducts.
     */
    public int getProductRelativeProductsCount() {
        return Integer.parseInt(productRelativeProducts);
    }

    public void setProductRelativeProducts(String productRelativeProducts) {
        this.productRelativeProducts = productRelativeProducts;
    }

    public String getProductCompetitiveReference() {
        return productCompetitiveReference;
    }

    /**
     * Parses productCompetitiveReference the same way; for example "03" gives 3, since leading
     * zeros are allowed.
     */
    public int getProductCompetitiveReferenceCount() {
        return Integer.parseInt(productCompetitiveReference);
    }

    public void setProductCompetitiveReference(String productCompetitiveReference) {
        this.productCompetitiveReference = productCompetitiveReference;
    }

    public String getProductDocumentLibrary() {
        return productDocumentLibrary;
    }

    /**
     * Parses productDocumentLibrary, the productDocLibrary key, not the separate documentLibrary
     * field.
     */
    public int getProductDocumentLibraryCount() {
        return Integer.parseInt(productDocumentLibrary);
    }

    public void setProductDocumentLibrary(String productDocumentLibrary) {
        this.productDocumentLibrary = productDocumentLibrary;
    }

    public String getProductRelatedApplication() {
        return productRelatedApplication;
    }

    /**
     * Same parsing as the other count getters, for productRelatedApplication.
     */
    public int getProductRelatedApplicationCount() {
        return Integer.parseInt(productRelatedApplication);
    }

    public void setProductRelatedApplication(String productRelatedApplication) {
        this.productRelatedApplication = productRelatedApplication;
    }

    public String getProductAcomWebsite() {
        return productAcomWebsite;
    }

    /**
     * Same parsing as the other count getters, for productAcomWebsite.
     */
    public int getProductAcomWebsiteCount() {
        return Integer.parseInt(productAcomWebsite);
    }

    public void setProductAcomWebsite(String productAcomWebsite) {
        this.productAcomWebsite = productAcomWebsite;
    }

    public String getProductPartnerGatewayWebsite() {
        return productPartnerGatewayWebsite;
    }

    /**
     * Same parsing as the other count getters, for productPartnerGatewayWebsite.
     */
    public int getProductPartnerGatewayWebsiteCount() {
        return Integer.parseInt(productPartnerGatewayWebsite);
    }

    public void setProductPartnerGatewayWebsite(String productPartnerGatewayWebsite) {
        this.productPartnerGatewayWebsite = productPartnerGatewayWebsite;
    }

    public String getProductYouTube() {
        return productYouTube;
    }

    /**
     * Parses productYouTube only; the youtube field is never counted here.
     */
    public int getProductYouTubeCount() {
        return Integer.parseInt(productYouTube);
    }

    public void setProductYouTube(String productYouTube) {
        this.productYouTube = productYouTube;
    }

    public Date getActiveDate() {
        return activeDate;
    }

    /**
     * Stores the caller's Date object, so later changes the caller makes to it alter this record's
     * activeDate too.
     */
    public void setActiveDate(Date activeDate) {
        this.activeDate = activeDate;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns the youtube key's value, which is independent of getProductYouTube.
     */
    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    /**
     * Returns the doc_library key's value, not the productDocLibrary count behind
     * getProductDocumentLibrary.
     */
    public String getDocumentLibrary() {
        return documentLibrary;
    }

    public void setDocumentLibrary(String documentLibrary) {
        this.documentLibrary = documentLibrary;
    }

    public String getOptionMap() {
        return optionMap;
    }

    public void setOptionMap(String optionMap) {
        this.optionMap = optionMap;
    }

    public String getCompetitiveAdvantage() {
        return competitiveAdvantage;
    }

    public void setCompetitiveAdvantage(String competitiveAdvantage) {
        this.competitiveAdvantage = competitiveAdvantage;
    }

    public String getRelatedMap() {
        return relatedMap;
    }

    public void setRelatedMap(String relatedMap) {
        this.relatedMap = relatedMap;
    }

    public String getProductRelated() {
        return productRelated;
    }

    public void setProductRelated(String productRelated) {
        this.productRelated = productRelated;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }
}
