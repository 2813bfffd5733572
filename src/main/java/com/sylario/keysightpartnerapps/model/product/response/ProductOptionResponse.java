/*
 * Carries ProductOption records as a list next to the status fields given to BaseResponse; Gson
 * binds the list to the JSON key "response".
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductOption;

import java.util.List;

public class ProductOptionResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductOption> response;

    /**
     * The list is kept by reference, so later changes to the caller's list show through here.
     */
    public ProductOptionResponse(String status, int statusCode, String message, List<ProductOption> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductOption> getResponse() {
        return response;
    }

    public void setResponse(List<ProductOption> response) {
        this.response = response;
    }

}
