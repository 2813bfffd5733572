/*
 * Pairs a list of ProductIconYouTube records with the status, status code and message passed to
 * BaseResponse, letting Gson read a reply's "response" array into one object.
 */
package com.sylario.keysightpartnerapps.model.product.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;

import java.util.List;

public class ProductIconYouTubeResponse extends BaseResponse {
    @SerializedName("response")
    List<ProductIconYouTube> response;

    public ProductIconYouTubeResponse(String status, int statusCode, String message, List<ProductIconYouTube> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    /**
     * Returns the same list instance that is stored, not a copy.
     */
    public List<ProductIconYouTube> getResponse() {
        return response;
    }

    public void setResponse(List<ProductIconYouTube> response) {
        this.response = response;
    }
}
