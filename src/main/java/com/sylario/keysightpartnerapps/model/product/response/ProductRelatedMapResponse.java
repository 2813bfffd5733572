/*
 * Holds a list of ProductRelatedMap records from a reply's "response" key beside the status fields
 * set through BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductRelatedMap;

import java.util.List;

public class ProductRelatedMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductRelatedMap> response;

    /**
     * Takes no list, so the field stays null until setResponse runs or Gson fills it while
     * parsing.
     */
    public ProductRelatedMapResponse(String status, int statusCode, String message) {
        super(status, statusCode, message);
    }

    public List<ProductRelatedMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductRelatedMap> response) {
        this.response = response;
    }
}
