/*
 * Maps exceptions to user-facing strings from the app resources. UnknownHostException and
 * SocketTimeoutException get network-specific text, and every other exception gets the caller's
 * default. The int overloads resolve a string resource id through the application context and then
 * delegate to the String overloads.
 */
package com.sylario.keysightpartnerapps.util;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHelper {
    /**
     * Created eagerly at class load, so getInstance always returns this one object.
     */
    private static ErrorHelper ourInstance = new ErrorHelper();

    public static ErrorHelper getInstance() {
        return ourInstance;
    }

    private ErrorHelper() {
    }

    public String getErrorType(Exception ex, int defaultErrorType) {
        return getErrorType(ex, KPAApplication.getAppContext().getString(defaultErrorType));
    }

    public String getErrorType(Exception ex, String defaultErrorType) {
        String errorType;
        // Compares exact classes, not instanceof, so subclasses of these two exceptions fall
        // through to the default text.
        if (ex.getClass() == UnknownHostException.class ||
                ex.getClass() == SocketTimeoutException.class) {
            errorType = KPAApplication.getAppContext().getString(R.string.network_error);
        } else {
            errorType = defaultErrorType;
        }
        return errorType;
    }

    public String getErrorMessage(Exception ex, int defaultErrorType) {
        return getErrorMessage(ex, KPAApplication.getAppContext().getString(defaultErrorType));
    }

    public String getErrorMessage(Exception ex, String defaultErrorType) {
        String errorMessage;
        // Unlike getErrorType, the two network cases get separate messages here: the host could
        // not be resolved, or the connection timed out.
        if (ex.getClass() == UnknownHostException.class) {
            errorMessage = KPAApplication.getAppContext().getString(R.string.network_error_connection_unavailable);
        } else if (ex.getClass() == SocketTimeoutException.class) {
            errorMessage = KPAApplication.getAppContext().getString(R.string.network_error_poor_connection);
        } else {
            errorMessage = defaultErrorType;
        }
        return errorMessage;
    }

}
