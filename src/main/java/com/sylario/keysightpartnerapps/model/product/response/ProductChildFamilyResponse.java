/*
 * Holds a list of ProductChildFamily records plus the status, code and message given to
 * BaseResponse, read by Gson from a reply's "response" key.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;

import java.util.List;

public class ProductChildFamilyResponse extends BaseResponse {
    /**
     * Renaming this field leaves the JSON key unchanged because the annotation pins it.
     */
    @SerializedName("response")
    List<ProductChildFamily> response;

    public ProductChildFamilyResponse(String status, int statusCode, String message, List<ProductChildFamily> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ProductChildFamily> getResponse() {
        return response;
    }

    public void setResponse(List<ProductChildFamily> response) {
        this.response = response;
    }

}
