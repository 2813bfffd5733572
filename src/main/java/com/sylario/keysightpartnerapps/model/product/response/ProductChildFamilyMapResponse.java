/*
 * Pairs a list of ProductChildFamilyMap records with the status fields passed up to BaseResponse;
 * Gson fills the list from the JSON key "response".
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamilyMap;

import java.util.List;

public class ProductChildFamilyMapResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductChildFamilyMap> response;

    /**
     * The three status values go straight to the BaseResponse constructor and the list is stored
     * by reference, not copied.
     */
    public ProductChildFamilyMapResponse(String status, int statusCode, String message, List<ProductChildFamilyMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductChildFamilyMap> getResponse() {
        return response;
    }

    public void setResponse(List<ProductChildFamilyMap> response) {
        this.response = response;
    }
}
