// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    int getCurrentTimeMillis();

    void seekToMillis(int millis);

    void pause();

    void release();

    void setShowFullscreenButton(boolean show);

    void addFullscreenControlFlag(int flag);
}
