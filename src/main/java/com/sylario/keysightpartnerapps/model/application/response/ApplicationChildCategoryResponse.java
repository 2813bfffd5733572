/*
 * Wraps the list of ApplicationChildCategory records from one reply, while status, status code and
 * message go to BaseResponse through the super call.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;

import java.util.List;

public class ApplicationChildCategoryResponse extends BaseResponse {
    /**
     * Gson fills this from the JSON array under the key response. A missing key leaves it null and
     * an empty array gives an empty list, so callers must handle both.
     */
    @SerializedName("response")
    List<ApplicationChildCategory> response;

    public ApplicationChildCategoryResponse(String status, int statusCode, String message, List<ApplicationChildCategory> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationChildCategory> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationChildCategory> response) {
        this.response = response;
    }
}
