/*
 * Gson reads userID from the key of the same name; the long type holds ids beyond the int range.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

/**
 * The feedback user registered by feedback_user.php.
 */
public class FeedbackInfo {
    @SerializedName("userID")
    long userID;

    public FeedbackInfo(long userID) {
        this.userID = userID;
    }

    public long getUserID() {
        return userID;
    }
}
