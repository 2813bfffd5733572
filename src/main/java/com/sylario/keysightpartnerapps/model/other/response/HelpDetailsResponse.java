/*
 * Server answer whose "response" key holds a list of HelpDetails, next to the envelope fields that
 * BaseResponse parses.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.HelpDetails;

import java.util.List;

public class HelpDetailsResponse extends BaseResponse {

    @SerializedName("response")
    List<HelpDetails> response;

    public HelpDetailsResponse(String status, int error_code, String message, List<HelpDetails> response) {
        super(status, error_code, message);
        this.response = response;
    }

    /**
     * Null when the JSON has no response key; check isSucceeded first.
     */
    public List<HelpDetails> getResponse() {
        return response;
    }
}
