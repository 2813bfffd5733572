/*
 * Reads a reply's "response" array into a list of NewPartner records, with status, error code and
 * message passed to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.NewPartner;

import java.util.List;

public class NewPartnerResponse extends BaseResponse {

    /**
     * Stored by reference, so edits a caller makes through the getter change this response's
     * contents.
     */
    @SerializedName("response")
    List<NewPartner> response;

    public NewPartnerResponse(String status, int error_code, String message, List<NewPartner> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<NewPartner> getResponse() {
        return response;
    }

    public void setResponse(List<NewPartner> response) {
        this.response = response;
    }
}
