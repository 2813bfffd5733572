/*
 * Server answer carrying a list of Notification objects under "response", along with the status,
 * error_code and message parsed by BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.Notification;

import java.util.List;

public class NotificationResponse extends BaseResponse {

    @SerializedName("response")
    List<Notification> response;

    public NotificationResponse(String status, int error_code, String message, List<Notification> response) {
        super(status, error_code, message);
        this.response = response;
    }

    /**
     * Null if the key is absent from the JSON.
     */
    public List<Notification> getResponse() {
        return response;
    }
}
