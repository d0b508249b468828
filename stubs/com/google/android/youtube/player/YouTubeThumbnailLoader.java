// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    enum ErrorReason { UNKNOWN }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();
}
