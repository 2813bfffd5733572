/*
 * Maps a reply's "response" array to a list of Help items and hands the status, error code and
 * message to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.Help;

import java.util.List;

public class HelpResponse extends BaseResponse {

    /**
     * The caller's list is kept as is, and the same object comes back from the getter.
     */
    @SerializedName("response")
    List<Help> response;

    public HelpResponse(String status, int error_code, String message, List<Help> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<Help> getResponse() {
        return response;
    }

    public void setResponse(List<Help> response) {
        this.response = response;
    }
}
