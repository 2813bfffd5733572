/*
 * Wraps one String that Gson reads from the feedback_status key. The value is kept as text, with
 * no check on what it contains.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

/**
 * Description: Model class to present User FeedbackGet Details
 */
@SuppressWarnings("unused")
public class UserFeedbackGet {
    @SerializedName("feedback_status")
    String feedbackStatus;

    public UserFeedbackGet(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
