/*
 * Wraps a list of Timestamp items found under "response", and has no BaseResponse status, error
 * code or message.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.other.Timestamp;

import java.util.List;

public class TimestampResponse {

    /**
     * The list is stored as given, and the getter returns the same object.
     */
    @SerializedName("response")
    List<Timestamp> response;

    public TimestampResponse(List<Timestamp> response) {
        this.response = response;
    }

    public List<Timestamp> getResponse() {
        return response;
    }

    public void setResponse(List<Timestamp> response) {
        this.response = response;
    }
}
