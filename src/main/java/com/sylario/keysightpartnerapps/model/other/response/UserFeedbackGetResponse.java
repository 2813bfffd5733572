/*
 * Wraps the "response" array of a reply as a list of UserFeedbackGet items, with no BaseResponse
 * fields alongside.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.other.UserFeedbackGet;

import java.util.List;

public class UserFeedbackGetResponse {
    /**
     * Kept by reference, so changes made through the getter's result stay in this object.
     */
    @SerializedName("response")
    List<UserFeedbackGet> response;

    public UserFeedbackGetResponse(List<UserFeedbackGet> response) {
        this.response = response;
    }

    public List<UserFeedbackGet> getResponse() {
        return response;
    }

    public void setResponse(List<UserFeedbackGet> response) {
        this.response = response;
    }
}
