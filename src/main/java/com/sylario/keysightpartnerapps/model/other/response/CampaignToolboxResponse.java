/*
 * Carries a reply whose "response" array becomes a list of CampaignToolbox entries, and passes
 * status, error code and message up to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;

import java.util.List;

public class CampaignToolboxResponse extends BaseResponse {

    /**
     * The list is kept by reference: the constructor and setter store the caller's list, and the
     * getter returns that same object.
     */
    @SerializedName("response")
    List<CampaignToolbox> response;

    public CampaignToolboxResponse(String status, int error_code, String message, List<CampaignToolbox> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<CampaignToolbox> getResponse() {
        return response;
    }

    public void setResponse(List<CampaignToolbox> response) {
        this.response = response;
    }
}
