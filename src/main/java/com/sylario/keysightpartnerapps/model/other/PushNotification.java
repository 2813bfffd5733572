/*
 * Carries one push message as three Gson-keyed Strings: an id, the message text and vTime. vTime
 * is plain text, not a Date, so Gson does no date parsing on it and callers must read its format
 * themselves.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

/**
 * Description: Model class to present PushNotification Details
 */
@SuppressWarnings("unused")
public class PushNotification {

    @SerializedName("iPushNotificationId")
    String iPushNotificationId;
    @SerializedName("vMessage")
    String vMessage;
    @SerializedName("vTime")
    String vTime;

    /**
     * All three parameters are Strings in field order, so the compiler cannot catch arguments
     * passed in the wrong order.
     */
    public PushNotification(String iPushNotificationId, String vMessage, String vTime) {
        this.iPushNotificationId = iPushNotificationId;
        this.vMessage = vMessage;
        this.vTime = vTime;
    }

    public String getiPushNotificationId() {
        return iPushNotificationId;
    }

    public void setiPushNotificationId(String iPushNotificationId) {
        this.iPushNotificationId = iPushNotificationId;
    }

    public String getvMessage() {
        return vMessage;
    }

    public void setvMessage(String vMessage) {
        this.vMessage = vMessage;
    }

    public String getvTime() {
        return vTime;
    }

    public void setvTime(String vTime) {
        this.vTime = vTime;
    }
}
