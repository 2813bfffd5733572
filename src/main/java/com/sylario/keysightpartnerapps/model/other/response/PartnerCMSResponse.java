/*
 * Maps the "response" array of a reply to a list of PartnerCMS entries, and status, error code and
 * message go to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;

import java.util.List;

public class PartnerCMSResponse extends BaseResponse {

    /**
     * The constructor and setter keep the given list itself, and the getter returns it unchanged.
     */
    @SerializedName("response")
    List<PartnerCMS> response;

    public PartnerCMSResponse(String status, int error_code, String message, List<PartnerCMS> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<PartnerCMS> getResponse() {
        return response;
    }

    public void setResponse(List<PartnerCMS> response) {
        this.response = response;
    }
}
