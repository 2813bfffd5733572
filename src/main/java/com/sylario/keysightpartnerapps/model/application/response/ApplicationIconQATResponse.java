/*
 * Combines BaseResponse's status, code and message with the list of ApplicationIconQAT records
 * that one reply returns.
 */
package com.sylario.keysightpartnerapps.model.application.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;

import java.util.List;

public class ApplicationIconQATResponse extends BaseResponse {
    /**
     * Gson reads this from the response array. Null means the key was missing, and an empty list
     * means it held no entries.
     */
    @SerializedName("response")
    List<ApplicationIconQAT> response;

    public ApplicationIconQATResponse(String status, int statusCode, String message, List<ApplicationIconQAT> response) {
        super(status, statusCode, message);
        this.response = response;
    }

    public List<ApplicationIconQAT> getResponse() {
        return response;
    }

    public void setResponse(List<ApplicationIconQAT> response) {
        this.response = response;
    }
}
