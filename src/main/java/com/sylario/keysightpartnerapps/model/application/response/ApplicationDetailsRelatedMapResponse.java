/*
 * Pairs the reply status fields kept in BaseResponse with a list of ApplicationDetailsRelatedMap
 * records read from the reply body.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetailsRelatedMap;

import java.util.List;

public class ApplicationDetailsRelatedMapResponse extends BaseResponse {
    /**
     * Read from the response array. The value is null when the key is absent and an empty list
     * when the array has no items, so a caller checks for null before looping.
     */
    @SerializedName("response")
    List<ApplicationDetailsRelatedMap> response;

    public ApplicationDetailsRelatedMapResponse(String status, int statusCode, String message, List<ApplicationDetailsRelatedMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationDetailsRelatedMap> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationDetailsRelatedMap> response) {
        this.response = response;
    }
}
