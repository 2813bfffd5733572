/*
 * Turns a reply's "response" array into a list of SelectionQuestion objects, with status, error
 * code and message given to the BaseResponse constructor.
 */
package com.sylario.keysightpartnerapps.model.other.response;

import com.google.gson.annotations.SerializedName;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.SelectionQuestion;

import java.util.List;

public class SelectionQuestionResponse extends BaseResponse {

    /**
     * The list passed in is stored without copying, and the getter returns that same object.
     */
    @SerializedName("response")
    List<SelectionQuestion> response;

    public SelectionQuestionResponse(String status, int error_code, String message, List<SelectionQuestion> response) {
        super(status, error_code, message);
        this.response = response;
    }

    public List<SelectionQuestion> getResponse() {
        return response;
    }

    public void setResponse(List<SelectionQuestion> response) {
        this.response = response;
    }
}
