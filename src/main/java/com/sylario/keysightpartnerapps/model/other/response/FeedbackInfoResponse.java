/*
 * Wraps a single FeedbackInfo object found under the JSON key "response", and has no status, error
 * code or message fields.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.other.FeedbackInfo;

public class FeedbackInfoResponse {
    /**
     * Holds one object rather than a list, so a reply that carries an array under this key would
     * not fit this field.
     */
    @SerializedName("response")
    FeedbackInfo response;

    public FeedbackInfoResponse(FeedbackInfo response) {
        this.response = response;
    }

    public FeedbackInfo getResponse() {
        return response;
    }

    public void setResponse(FeedbackInfo response) {
        this.response = response;
    }
}
