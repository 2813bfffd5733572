/*
 * Holds the "response" array of ProductParentChildFamiliesMap records as a list, alongside the
 * status, status code and message that the constructor hands to BaseResponse before storing the
 * list.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductParentChildFamiliesMap;

import java.util.List;

public class ProductParentChildFamiliesMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductParentChildFamiliesMap> response;

    /**
     * The super call comes first as Java requires; the list is then kept by reference, not copied.
     */
    public ProductParentChildFamiliesMapResponse(String status, int statusCode, String message, List<ProductParentChildFamiliesMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductParentChildFamiliesMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductParentChildFamiliesMap> response) {
        this.response = response;
    }
}
