/*
 * Carries a list of ProductApplicationMap records next to the status, status code and message
 * handed to BaseResponse, with Gson binding the list to the JSON key "response".
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductApplicationMap;

import java.util.List;

public class ProductApplicationMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductApplicationMap> response;

    public ProductApplicationMapResponse(String status, int statusCode, String message, List<ProductApplicationMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by a caller change this
     * object.
     */
    public List<ProductApplicationMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductApplicationMap> response) {
        this.response = response;
    }
}
