/*
 * Wraps a reply whose body is a list of ApplicationIconSeminar records, with the status, code and
 * message passed up to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;

import java.util.List;

public class ApplicationIconSeminarResponse extends BaseResponse {
    /**
     * Filled from the JSON array under response. It stays null if that key is missing, so callers
     * should test for null as well as for an empty list.
     */
    @SerializedName("response")
    List<ApplicationIconSeminar> response;

    public ApplicationIconSeminarResponse(String status, int statusCode, String message, List<ApplicationIconSeminar> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationIconSeminar> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationIconSeminar> response) {
        this.response = response;
    }
}
