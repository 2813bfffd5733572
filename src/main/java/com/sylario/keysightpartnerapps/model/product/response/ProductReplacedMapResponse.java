/*
 * Gives Gson a holder for a "response" array of ProductReplacedMap records, with the status,
 * status code and message set via BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductReplacedMap;

import java.util.List;

public class ProductReplacedMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductReplacedMap> response;

    /**
     * Sets only the status values; getResponse returns null until setResponse assigns a list or
     * Gson parsing fills the field.
     */
    public ProductReplacedMapResponse(String status, int statusCode, String message) {
        super(status, statusCode, message);
    }

    public List<ProductReplacedMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductReplacedMap> response) {
        this.response = response;
    }
}
