/*
 * Gson fills the three envelope fields from the matching JSON keys, and subclasses add their
 * payload under their own key.
 */
package com.sylario.keysightpartnerapps.model;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.service.rest.RestCallback;

/**
 * Envelope shared by the server's answers: status, error_code and message.
 */
public class BaseResponse {
    @SerializedName("status")
    String status;

    @SerializedName("error_code")
    int error_code;

    @SerializedName("message")
    String message;

    public BaseResponse(String status, int error_code, String message) {
        this.status = status;
        this.error_code = error_code;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Success is read from error_code alone; status and message are not consulted.
     */
    public boolean isSucceeded() {
        return error_code == RestCallback.REST_ERROR_SUCCESS;
    }
}
