/*
 * Wraps ProductCompetitiveAdvantageMap records as a list alongside the status, status code and
 * message stored through BaseResponse, so one Gson parse gives both the outcome fields and the
 * "response" array.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantageMap;

import java.util.List;

public class ProductCompetitiveAdvantageMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductCompetitiveAdvantageMap> response;

    public ProductCompetitiveAdvantageMapResponse(String status, int statusCode, String message, List<ProductCompetitiveAdvantageMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductCompetitiveAdvantageMap> getResponse() {
        return response;
    }

    /**
     * Replaces the whole list; nothing is merged with the entries held before.
     */
    public void setResponse(List<ProductCompetitiveAdvantageMap> response) {
        this.response = response;
    }
}
