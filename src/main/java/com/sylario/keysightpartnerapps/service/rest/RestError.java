package com.sylario.keysightpartnerapps.service.rest;

/**
 * A failed REST call, as handed to RestCallback.failure().
 */
public class RestError {
    String errorType;
    String errorMessage;

    public RestError(String errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

}
