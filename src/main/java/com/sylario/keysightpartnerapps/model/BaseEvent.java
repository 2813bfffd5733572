/*
 * Carries a named event with an optional payload object, title and message between parts of the
 * app.
 */
package com.sylario.keysightpartnerapps.model;

public class BaseEvent {
    public String name;
    public String title;
    public String msg;
    public Object object;

    public BaseEvent(String name) {
        this.name = name;
        this.title = null;
        this.object = null;
    }

    /**
     * Leaves msg and title null, while the three-argument form sets msg to an empty string.
     */
    public BaseEvent(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public BaseEvent(String name, Object object, String title) {
        this.name = name;
        this.object = object;
        this.msg = "";
        this.title = title;
    }

    public BaseEvent(String name, Object object, String title, String msg) {
        this.name = name;
        this.object = object;
        this.msg = msg;
        this.title = title;
    }
}
