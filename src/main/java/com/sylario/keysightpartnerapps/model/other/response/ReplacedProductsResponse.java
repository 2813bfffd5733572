/*
 * Reads the "response" array of a reply into ReplacedProduct records, and forwards status, error
 * code and message to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;

import java.util.List;

public class ReplacedProductsResponse extends BaseResponse {

    /**
     * Shared by reference, so a caller who changes the returned list changes what this response
     * holds.
     */
    @SerializedName("response")
    List<ReplacedProduct> response;

    public ReplacedProductsResponse(String status, int error_code, String message, List<ReplacedProduct> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<ReplacedProduct> getResponse() {
        return response;
    }

    public void setResponse(List<ReplacedProduct> response) {
        this.response = response;
    }

}
