/*
 * Outcome of a download run as DownloadEventListener.onPostDownload receives it. The constructor
 * fixes the three values, which are exposed through getters only, with no setters.
 */
package com.sylario.keysightpartnerapps.model;

/**
 * Result of one content download or update run.
 */
public class DownloadResponse {
    boolean succeeded;
    String errorType;
    String errorMessage;

    public DownloadResponse(boolean succeeded, String errorType, String errorMessage) {
        this.succeeded = succeeded;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
