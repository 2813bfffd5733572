/*
 * Wraps a list of ProductParentFamily records with the status, status code and message held by
 * BaseResponse, so Gson can fill it from a reply's "response" key.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;

import java.util.List;

public class ProductParentFamilyResponse extends BaseResponse{
    @SerializedName("response")
    List<ProductParentFamily> response;

    public ProductParentFamilyResponse(String status, int statusCode, String message, List<ProductParentFamily> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    /**
     * Gives back the stored list itself, so callers share it with this object.
     */
    public List<ProductParentFamily> getResponse() {
        return response;
    }

    public void setResponse(List<ProductParentFamily> response) {
        this.response = response;
    }
}
