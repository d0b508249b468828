// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** No thumbnail service is reachable: a loaded video shows a plain dark placeholder. */
public class YouTubeThumbnailView extends ImageView {
    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        // This stub calls the listener at once with a loader and ignores the key, whereas the
        // YouTube API reports only after checking the key.
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loaded;
            private boolean released;

            public void setVideo(String videoId) {
                if (released)
                    throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
                setImageDrawable(new ColorDrawable(Color.DKGRAY));
                if (loaded != null)
                    loaded.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
            }

            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
                loaded = listener;
            }

            public void release() {
                released = true;
            }
        });
    }
}
