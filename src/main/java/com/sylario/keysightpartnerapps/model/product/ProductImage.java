package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * One product image: its caption and URL. It is stored in PRODUCT_DETAILS.productImages as
 * compact Gson JSON.
 */
public class ProductImage {

    @SerializedName(value = "name", alternate = {"title", "imageName"})
    String name;

    @SerializedName(value = "url", alternate = {"imageUrl", "imageURL", "image"})
    String url;

    public ProductImage() {
    }

    public ProductImage(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
