/*
 * Pairs BaseResponse's status fields with the list of ApplicationIconWebsite records that a reply
 * sends under the key response.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;

import java.util.List;

public class ApplicationIconWebsiteResponse extends BaseResponse {
    /**
     * A missing response key leaves this null, while an empty array gives an empty list, and
     * callers looping over it must allow for both.
     */
    @SerializedName("response")
    List<ApplicationIconWebsite> response;

    public ApplicationIconWebsiteResponse(String status, int statusCode, String message, List<ApplicationIconWebsite> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationIconWebsite> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationIconWebsite> response) {
        this.response = response;
    }
}
