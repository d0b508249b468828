/*
 * Player contract that extends PlayerEvents. It adds setters for annotation, video-size and
 * text-metadata listeners, plus release and onMeta. onMeta takes a MetaInfo bundle that describes
 * the source to play.
 */
package com.ralronia.aegis.player.core;

import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.model.Annotation;

public interface PlayerListener extends PlayerEvents {

    interface VideoSizeListener {
        void onVideoSize(int width, int height, float pixelRatio);
    }

    interface AnnotationListener {
        void onAnnotations(Annotation[] annotations);
    }

    void setAnnotationListener(AnnotationListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setMetadataListener(com.google.android.exoplayer2.text.TextOutput listener);

    class MetaInfo {
        /**
         * HlsPlayer.applySource reads source.skipSubtitles and meta to collect subtitle tracks,
         * and source.otpValue for the meta request.
         */
        public final PlaybackSource source;
        public final String meta;
        public final int index;
        public final String label;
        public final String extra;

        public MetaInfo(PlaybackSource source, String meta, int index, String label, Analytics analytics, String extra) {
            this.source = source;
            this.meta = meta;
            this.index = index;
            this.label = label;
            this.extra = extra;
        }
    }

    void release();

    void onMeta(MetaInfo metaInfo);
}
