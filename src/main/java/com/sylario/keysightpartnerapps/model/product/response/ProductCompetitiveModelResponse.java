/*
 * Gives Gson a typed holder for a "response" array of ProductCompetitiveModel records, while the
 * status, status code and message live in BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveModel;

import java.util.List;

public class ProductCompetitiveModelResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductCompetitiveModel> response;

    /**
     * Stores the given list by reference; an empty list stays empty and null stays null.
     */
    public ProductCompetitiveModelResponse(String status, int statusCode, String message, List<ProductCompetitiveModel> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductCompetitiveModel> getResponse() {
        return response;
    }

    public void setResponse(List<ProductCompetitiveModel> response) {
        this.response = response;
    }

}
