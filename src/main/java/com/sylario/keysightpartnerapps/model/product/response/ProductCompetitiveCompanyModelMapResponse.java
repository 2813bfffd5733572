/*
 * Binds the "response" array of a reply to a list of ProductCompetitiveCompanyModelMap records,
 * with the status, status code and message set through the BaseResponse constructor.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompanyModelMap;

import java.util.List;

public class ProductCompetitiveCompanyModelMapResponse extends BaseResponse {
    /**
     * The field has package access, so classes in this package can read or replace it without
     * going through the setter.
     */
    @SerializedName("response")
    List<ProductCompetitiveCompanyModelMap> response;

    public ProductCompetitiveCompanyModelMapResponse(String status, int statusCode, String message, List<ProductCompetitiveCompanyModelMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductCompetitiveCompanyModelMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductCompetitiveCompanyModelMap> response) {
        this.response = response;
    }
}
