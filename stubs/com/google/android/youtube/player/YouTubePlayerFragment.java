// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** No player service is reachable: the player keeps its video id and position, and shows the cued id on a black view. */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String shown = "";

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // This stub calls the listener at once and ignores the key, whereas the YouTube API checks
        // the key and reports success or failure later.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            private String videoId;
            private int positionMillis;
            private boolean released;

            private void check() {
                if (released)
                    throw new IllegalStateException("This YouTubePlayer has been released");
            }

            public void cueVideo(String id) {
                check();
                videoId = id;
                positionMillis = 0;
                shown = id;
                if (screen != null)
                    screen.setText(id);
            }

            /** Nothing can play, so loading is cueing. */
            public void loadVideo(String id) {
                cueVideo(id);
            }

            // The position stays where seekToMillis left it, unlike a real player, whose position
            // advances during playback.
            public int getCurrentTimeMillis() {
                check();
                return positionMillis;
            }

            public void seekToMillis(int millis) {
                check();
                positionMillis = Math.max(0, millis);
            }

            public void pause() {
                check();
            }

            public void release() {
                released = true;
            }

            /** No controls are drawn. */
            public void setShowFullscreenButton(boolean show) {
            }

            /** No controls are drawn. */
            public void addFullscreenControlFlag(int flag) {
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setText(shown);
        return screen;
    }
}
