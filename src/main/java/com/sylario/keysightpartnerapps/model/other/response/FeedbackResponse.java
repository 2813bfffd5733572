/*
 * Wraps one Feedback object read from the "response" key, with no BaseResponse status fields
 * around it.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.other.Feedback;

public class FeedbackResponse {

    /**
     * A single object, unlike the list-based replies in this package, and stored by reference.
     */
    @SerializedName("response")
    Feedback response;

    public FeedbackResponse(Feedback response) {
        this.response = response;
    }

    public Feedback getResponse() {
        return response;
    }

    public void setResponse(Feedback response) {
        this.response = response;
    }
}
