/*
 * Wraps one "childcount" value from JSON, kept as a String so callers must parse it before
 * treating it as a number.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;

public class ChildCount {

    /**
     * Stored exactly as received, and no conversion happens in this class.
     */
    @SerializedName("childcount")
    String childcount;

    public ChildCount(String childcount) {
        this.childcount = childcount;
    }

    public String getChildcount() {
        return childcount;
    }

    public void setChildcount(String childcount) {
        this.childcount = childcount;
    }
}
