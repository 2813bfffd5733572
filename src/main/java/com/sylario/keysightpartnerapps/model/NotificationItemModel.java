/*
 * Holds one notification's message text and time string.
 */
package com.sylario.keysightpartnerapps.model;

public class NotificationItemModel {
    public String message;
    public String time;

    public NotificationItemModel(String message, String time) {
        this.message = message;
        this.time = time;
    }
}
