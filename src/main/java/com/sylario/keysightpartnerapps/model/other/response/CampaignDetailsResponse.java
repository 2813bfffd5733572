/*
 * Holds a server reply whose JSON "response" array is read into a list of CampaignDetails, while
 * status, error code and message go to the BaseResponse constructor.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.CampaignDetails;

import java.util.List;

public class CampaignDetailsResponse extends BaseResponse {

    /**
     * The getter returns this same list object, so any change a caller makes to it is also seen by
     * later readers of this response.
     */
    @SerializedName("response")
    List<CampaignDetails> response;

    public CampaignDetailsResponse(String status, int error_code, String message, List<CampaignDetails> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<CampaignDetails> getResponse() {
        return response;
    }

    public void setResponse(List<CampaignDetails> response) {
        this.response = response;
    }
}
