/*
 * Holds a list of ProductCompetitiveCompany records together with the status, status code and
 * message passed to BaseResponse; Gson maps the list to the JSON key "response".
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompany;

import java.util.List;

public class ProductCompetitiveCompanyResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductCompetitiveCompany> response;

    public ProductCompetitiveCompanyResponse(String status, int statusCode, String message, List<ProductCompetitiveCompany> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    /**
     * Hands back the held list, not a copy, so a caller that changes it changes this response too.
     */
    public List<ProductCompetitiveCompany> getResponse() {
        return response;
    }

    public void setResponse(List<ProductCompetitiveCompany> response) {
        this.response = response;
    }
}
