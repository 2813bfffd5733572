/*
 * Gives Gson a target for replies whose "response" key is an array of ProductCompetitiveAdvantage
 * records, keeping the status, status code and message in BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;

import java.util.List;

public class ProductCompetitiveAdvantageResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductCompetitiveAdvantage> response;

    /**
     * A null list is accepted and stored as is, so getResponse may then return null.
     */
    public ProductCompetitiveAdvantageResponse(String status, int statusCode, String message, List<ProductCompetitiveAdvantage> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductCompetitiveAdvantage> getResponse() {
        return response;
    }

    public void setResponse(List<ProductCompetitiveAdvantage> response) {
        this.response = response;
    }

}
