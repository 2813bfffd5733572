// Stand-in for com.google.android.youtube.player.YouTubeApiServiceUtil (YouTube Android Player API,
// a jar never published to a registry). The stand-in player of YouTubePlayerSupportFragment is
// always there, so the service counts as available.
package com.google.android.youtube.player;

import android.content.Context;

public class YouTubeApiServiceUtil {

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
