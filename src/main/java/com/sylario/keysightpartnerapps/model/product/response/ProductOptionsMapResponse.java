/*
 * Wraps a list of ProductOptionsMap records with the status, status code and message stored by
 * BaseResponse, matched by Gson to the "response" key.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductOptionsMap;

import java.util.List;

public class ProductOptionsMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductOptionsMap> response;

    public ProductOptionsMapResponse(String status, int statusCode, String message, List<ProductOptionsMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductOptionsMap> getResponse() {
        return response;
    }

    /**
     * Replaces the list wholesale; a null argument sets the held list to null.
     */
    public void setResponse(List<ProductOptionsMap> response) {
        this.response = response;
    }
}
