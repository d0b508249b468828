// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS;

    public boolean isUserRecoverableError() {
        return false;
    }
}
