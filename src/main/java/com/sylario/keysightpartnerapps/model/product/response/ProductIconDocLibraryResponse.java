/*
 * Holds the "response" array of ProductIconDocLibrary records from a reply, with the status,
 * status code and message handed to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;

import java.util.List;

public class ProductIconDocLibraryResponse extends BaseResponse {
    /**
     * The annotation fixes the JSON key, so the Java field name can change without breaking
     * parsing.
     */
    @SerializedName("response")
    List<ProductIconDocLibrary> response;

    public ProductIconDocLibraryResponse(String status, int statusCode, String message, List<ProductIconDocLibrary> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductIconDocLibrary> getResponse() {
        return response;
    }

    public void setResponse(List<ProductIconDocLibrary> response) {
        this.response = response;
    }
}
