/*
 * Carries a feedback ID and a status as two long numbers, which Gson reads from the keys
 * feedbackID and feedback_status.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

public class Feedback {
    @SerializedName("feedbackID")
    long feedbackID;
    /**
     * Because this is a primitive, a missing key leaves it at 0 rather than null, so 0 cannot be
     * told apart from an absent status. A non-numeric value makes Gson throw.
     */
    @SerializedName("feedback_status")
    long feedbackStatus;

    public Feedback(long feedbackID, long feedbackStatus) {
        this.feedbackID = feedbackID;
        this.feedbackStatus = feedbackStatus;
    }

    public long getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(long feedbackID) {
        this.feedbackID = feedbackID;
    }

    public long getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(long feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
