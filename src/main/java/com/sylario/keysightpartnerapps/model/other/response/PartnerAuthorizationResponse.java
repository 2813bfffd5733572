/*
 * Carries the result of a partner authorization call as two string values, plus the status, error
 * code and message that the constructor hands to BaseResponse.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;

public class PartnerAuthorizationResponse extends BaseResponse {

    /**
     * Read from the JSON key "iPartnerAuthId", but the getter and setter drop the leading "i" and
     * are named PartnerAuthId.
     */
    @SerializedName("iPartnerAuthId")
    String iPartnerAuthId;

    /**
     * A flag kept as raw text, and no parsing to a boolean happens here.
     */
    @SerializedName("toBeReleaseFlag")
    String toBeReleaseFlag;

    public PartnerAuthorizationResponse(String status, int error_code, String message, String iPartnerAuthId, String toBeReleaseFlag) {
        super(status, error_code, message);
        this.iPartnerAuthId = iPartnerAuthId;
        this.toBeReleaseFlag = toBeReleaseFlag;
    }

    public String getPartnerAuthId() {
        return iPartnerAuthId;
    }

    public void setPartnerAuthId(String iPartnerAuthId) {
        this.iPartnerAuthId = iPartnerAuthId;
    }

    public String getToBeReleaseFlag() {
        return toBeReleaseFlag;
    }

    public void setToBeReleaseFlag(String toBeReleaseFlag) {
        this.toBeReleaseFlag = toBeReleaseFlag;
    }
}
