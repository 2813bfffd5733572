// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android
// Player API, a jar never published to a registry), on androidx Fragment. It plays nothing: once
// its view exists it reports a ready player, which shows in a text view which video or playlist it
// was asked to play.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private TextView txtPlaying;
    private Player player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The listener hears of the player as soon as the fragment's view is created.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (txtPlaying != null) {
            reportReady();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        txtPlaying = new TextView(getActivity());
        txtPlaying.setBackgroundColor(Color.BLACK);
        txtPlaying.setTextColor(Color.WHITE);
        txtPlaying.setGravity(Gravity.CENTER);
        return txtPlaying;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            reportReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        txtPlaying = null;
    }

    private void reportReady() {
        if (player == null) {
            player = new Player();
        }
        listener.onInitializationSuccess(this, player, false);
    }

    private class Player implements YouTubePlayer {

        private YouTubePlayer.OnFullscreenListener fullscreenListener;
        private boolean released;

        private void show(String text) {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
            if (txtPlaying != null) {
                txtPlaying.setText(text);
            }
        }

        @Override
        public void release() {
            released = true;
        }

        /**
         * Does nothing in this stub, unlike the YouTube player, which shows or hides its
         * fullscreen button.
         */
        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setOnFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        /**
         * Only passes the value to the fullscreen listener, whereas the YouTube player switches
         * its own view into or out of fullscreen.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        /**
         * Only writes the video id into the text view, whereas the YouTube player loads and plays
         * the video.
         */
        @Override
        public void loadVideo(String videoId) {
            show("Playing video " + videoId);
        }

        @Override
        public void loadPlaylist(String playlistId) {
            show("Playing playlist " + playlistId);
        }
    }
}
