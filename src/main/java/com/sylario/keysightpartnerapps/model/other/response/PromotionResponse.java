/*
 * Holds a reply whose "response" array becomes a list of Promotion items, and BaseResponse gets
 * its status, error code and message.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.Promotion;

import java.util.List;

public class PromotionResponse extends BaseResponse {

    /**
     * Kept by reference, so the same list object is shared with whoever set it or reads it.
     */
    @SerializedName("response")
    List<Promotion> response;

    public PromotionResponse(String status, int error_code, String message, List<Promotion> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<Promotion> getResponse() {
        return response;
    }

    public void setResponse(List<Promotion> response) {
        this.response = response;
    }
}
