/*
 * Carries a list of ApplicationDetails records together with the status, code and message that the
 * constructor hands to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;

import java.util.List;

public class ApplicationDetailsResponse extends BaseResponse {
    /**
     * Parsed from the JSON key response. An absent key gives null rather than an empty list, so
     * check before iterating.
     */
    @SerializedName("response")
    List<ApplicationDetails> response;

    public ApplicationDetailsResponse(String status, int statusCode, String message, List<ApplicationDetails> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationDetails> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationDetails> response) {
        this.response = response;
    }
}
