// Stand-in for com.google.android.youtube.player.YouTubeIntents (YouTube Android Player API, a jar
// never published to a registry): view intents for the YouTube web addresses, which the YouTube
// app or a browser opens.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        return view("https://www.youtube.com/watch?v=" + videoId)
                .putExtra("force_fullscreen", fullscreen)
                .putExtra("finish_on_ended", finishOnEnd);
    }

    public static Intent createPlayPlaylistIntent(Context context, String playlistId) {
        return view("https://www.youtube.com/playlist?list=" + playlistId);
    }

    public static Intent createUserIntent(Context context, String userId) {
        return view("https://www.youtube.com/user/" + userId);
    }
}
