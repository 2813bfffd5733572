/*
 * Wraps a reply that lists ApplicationParentCategory records, while its status, status code and
 * message are kept by BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;

import java.util.List;

public class ApplicationParentCategoryResponse extends BaseResponse {
    /**
     * Parsed from the response array. A missing key gives null and an empty array gives an empty
     * list, so both must be handled before the parent categories are used.
     */
    @SerializedName("response")
    List<ApplicationParentCategory> response;

    public ApplicationParentCategoryResponse(String status, int statusCode, String message, List<ApplicationParentCategory> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationParentCategory> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationParentCategory> response) {
        this.response = response;
    }
}
