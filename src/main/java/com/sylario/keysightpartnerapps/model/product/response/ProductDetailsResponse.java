/*
 * Wraps a list of ProductDetails records with the status, status code and message kept by
 * BaseResponse, so Gson can parse the "response" key into it.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;

import java.util.List;

public class ProductDetailsResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductDetails> response;

    public ProductDetailsResponse(String status, int statusCode, String message, List<ProductDetails> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductDetails> getResponse() {
        return response;
    }

    /**
     * Overwrites the previous list outright; passing null clears it.
     */
    public void setResponse(List<ProductDetails> response) {
        this.response = response;
    }
}
