/*
 * Holds a list of ProductPromotionsMap records under the JSON key "response", together with the
 * status, status code and message passed to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductPromotionsMap;

import java.util.List;

public class ProductPromotionsResponse extends BaseResponse {
    /**
     * Elements are ProductPromotionsMap records even though the class name lacks Map, so code
     * reading getResponse must use that type.
     */
    @SerializedName("response")
    List<ProductPromotionsMap> response;

    public ProductPromotionsResponse(String status, int statusCode, String message, List<ProductPromotionsMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductPromotionsMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductPromotionsMap> response) {
        this.response = response;
    }
}
