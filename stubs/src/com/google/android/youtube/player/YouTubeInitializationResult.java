// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
// Player API, a jar never published to a registry).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_DISABLED, NETWORK_ERROR, INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_DISABLED;
    }

    /**
     * A dialog telling the user that the YouTube service must be installed or enabled.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube service is not available (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
