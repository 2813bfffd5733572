/*
 * Carries the list of parent-child link rows from one reply next to the BaseResponse status
 * fields. Each element is an ApplicationParentChildCategoriesMap parsed from its own annotated
 * keys.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;

import java.util.List;

public class ApplicationParentChildCategoriesMapResponse extends BaseResponse {
    /**
     * Filled from the response array. The value is null when the key is absent, so check it before
     * joining these rows to parent and child category lists.
     */
    @SerializedName("response")
    List<ApplicationParentChildCategoriesMap> response;

    public ApplicationParentChildCategoriesMapResponse(String status, int statusCode, String message, List<ApplicationParentChildCategoriesMap> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationParentChildCategoriesMap> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationParentChildCategoriesMap> response) {
        this.response = response;
    }
}
