/*
 * Checks that the YouTube API service can be used, sorts a URL into watch, playlist, user or other
 * by substring, extracts the matching id with a regular expression, and plays it. play runs the
 * availability check first, then loads watch and playlist ids into a given player. With no player,
 * or for user and other URLs, it hands off to startYouTubeActivity, which builds the matching
 * YouTube intent or a plain view intent.
 */
package com.sylario.keysightpartnerapps.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;
import com.sylario.keysightpartnerapps.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper used to check the YouTube API service, play URLs and resolve types (ex. playlist, user and video)
 */
public class YouTubeHelper {
    /**
     * Request code given to the recovery dialog, so the launching activity can tell that dialog's
     * result apart from others.
     */
    public static final int RECOVERY_DIALOG_REQUEST = 128;
    public static final int YOUTUBE_RESOURCE_TYPE_OTHER = 0;
    public static final int YOUTUBE_RESOURCE_TYPE_WATCH = 1;
    public static final int YOUTUBE_RESOURCE_TYPE_PLAYLIST = 2;
    public static final int YOUTUBE_RESOURCE_TYPE_USER = 3;
    private static YouTubeHelper ourInstance = new YouTubeHelper();

    public static YouTubeHelper getInstance() {
        return ourInstance;
    }

    /**
     * A non-success result is reported to the user here, as a side effect, before false is
     * returned.
     */
    public boolean isYouTubeApiServiceAvailable(Activity activity) {
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
        if (result == YouTubeInitializationResult.SUCCESS) {
            return true;
        } else {
            dealWithYouTubeInitializationResult(activity, result);
            return false;
        }
    }

    public void dealWithYouTubeInitializationResult(Activity activity, YouTubeInitializationResult errorReason) {
        // Recoverable errors show the library's error dialog. Any other error shows a long toast
        // with the error name inserted into error_youtube_player; the message goes through
        // Translate, which returns it unchanged unless the whole message is a key in its table.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(activity, RECOVERY_DIALOG_REQUEST).show();
        } else if (errorReason != YouTubeInitializationResult.SUCCESS) {
            String errorMessage = String.format(activity.getString(R.string.error_youtube_player), errorReason.toString());
            Translate.getInstance().makeToast(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    public String getYouTubeVideoId(String url) {
        String patternGroup = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(patternGroup);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public String getYouTubeUserId(String url) {
        String patternGroup = "(?<=/user/)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(patternGroup);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public String getYouTubePlaylistId(String url) {
        String patternGroup = "(?<=playlist\\?list=)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(patternGroup);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public int getYouTubeResourceType(String url) {
        if (url.contains("youtube.com/user/")) {
            return YOUTUBE_RESOURCE_TYPE_USER;
        } else if (url.contains("youtube.com/watch?")) {
            return YOUTUBE_RESOURCE_TYPE_WATCH;
        } else if (url.contains("youtube.com/playlist?")) {
            return YOUTUBE_RESOURCE_TYPE_PLAYLIST;
        }
        return YOUTUBE_RESOURCE_TYPE_OTHER;
    }

    public void play(Activity activity, String url, YouTubePlayer youTubePlayer) {
        if (!isYouTubeApiServiceAvailable(activity)) {
            return;
        }
        // An IllegalStateException from the player or intent calls is only printed.
        try {
            if (youTubePlayer == null) {
                startYouTubeActivity(activity, url);
            } else {
                // User pages and other URLs are not loaded into the player; they open through an
                // intent instead.
                switch (getYouTubeResourceType(url)) {
                    case YOUTUBE_RESOURCE_TYPE_WATCH:
                        youTubePlayer.loadVideo(getYouTubeVideoId(url));
                        break;
                    case YOUTUBE_RESOURCE_TYPE_PLAYLIST:
                        youTubePlayer.loadPlaylist(getYouTubePlaylistId(url));
                        break;
                    case YOUTUBE_RESOURCE_TYPE_USER:
                        startYouTubeActivity(activity, url);
                        break;
                    default:
                        startYouTubeActivity(activity, url);
                        break;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void startYouTubeActivity(Activity activity, String url) {
        switch (getYouTubeResourceType(url)) {
            case YOUTUBE_RESOURCE_TYPE_WATCH:
                // Plays full screen and does not finish when the video ends.
                activity.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(activity, getYouTubeVideoId(url), true, false));
                break;
            case YOUTUBE_RESOURCE_TYPE_PLAYLIST:
                activity.startActivity(YouTubeIntents.createPlayPlaylistIntent(activity, getYouTubePlaylistId(url)));
                break;
            case YOUTUBE_RESOURCE_TYPE_USER:
                activity.startActivity(YouTubeIntents.createUserIntent(activity, getYouTubeUserId(url)));
                break;
            default:
                // Fallback that hands the raw URL to whichever app handles ACTION_VIEW for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }

}
