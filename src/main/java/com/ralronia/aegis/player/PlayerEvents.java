/*
 * Declares the player API that VdoPlayer implements, the value type that says what to load, and
 * the callback interface for player events. A PlaybackSource can only be made through its Builder,
 * which takes four inputs; every other field is fixed in the constructor. Any source built here is
 * therefore online and lists dash then hlse as stream types. Its clip bounds, resume position and
 * buffer size are zero, and its maxVideoBitrate is Integer.MAX_VALUE.
 */
package com.ralronia.aegis.player;

import com.ralronia.aegis.media.PlaybackError;
import com.ralronia.aegis.media.Track;

/**
 * The SDK's public player contract: playback control, the source to play and the listener that
 * receives the player's events on the main thread.
 */
public interface PlayerEvents {

    boolean isPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    /**
     * VdoPlayer returns 1 before any player exists, which Logger.stateName calls idle.
     */
    int getState();

    boolean isSeekable();

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    void seekTo(long positionMs);

    long getDuration();

    long getCurrentTime();

    void selectTracks(Track[] tracks);

    Track[] getTrackGroups();

    Track[] getSelectedTracks();

    void onSourceUpdated(PlaybackSource source);

    void addListener(ProgressListener listener);

    void removeListener(ProgressListener listener);

    void stop();

    void release();

    void destroy();

    /** What to play: an online video (otp + playback info) or an offline one, and how. */
    final class PlaybackSource {
        public final String token;
        public final String videoId;
        public final String accountId;
        public final boolean offline;
        public final String offlineSpec;
        public final String[] streamTypes;
        public final boolean autoPlay;
        public final int bitrateKbps;
        public final int clipStartSec;
        public final int clipEndSec;
        public final boolean forceHighestBitrate;
        public final String language;
        public final int maxBufferMs;
        public final int maxVideoBitrate;
        public final String otpValue;
        public final int resumePositionMs;
        public final boolean skipSubtitles;
        public final String encodedInfo;

        PlaybackSource(Builder b) {
            this.otpValue = b.otp;
            this.encodedInfo = b.playbackInfo;
            // token repeats otpValue and videoId repeats the raw playback info string, so both
            // pairs always match; videoId holds the undecoded string, not an id read out of it.
            this.token = b.otp;
            this.videoId = b.playbackInfo;
            // Fields with no Builder setter get fixed values; accountId and offlineSpec are always
            // null.
            this.accountId = null;
            this.offline = false;
            this.offlineSpec = null;
            // A new array per source, so one source's stream types never alias another's.
            this.streamTypes = new String[]{"dash", "hlse"};
            this.autoPlay = b.autoPlay;
            this.bitrateKbps = 0;
            this.clipStartSec = 0;
            this.clipEndSec = 0;
            this.forceHighestBitrate = false;
            this.language = b.language;
            this.maxBufferMs = 0;
            this.maxVideoBitrate = Integer.MAX_VALUE;
            this.resumePositionMs = 0;
            this.skipSubtitles = false;
        }

        /**
         * Unset fields stay null or false and build() checks none of them, so a source without an
         * otp is still built. Each build() makes a new source from the builder's current values,
         * so one builder can make several.
         */
        public static final class Builder {
            String otp;
            String playbackInfo;
            boolean autoPlay;
            String language;

            public Builder setOtp(String otp) {
                this.otp = otp;
                return this;
            }

            public Builder setAutoPlay(boolean autoPlay) {
                this.autoPlay = autoPlay;
                return this;
            }

            public Builder setPlaybackInfo(String playbackInfo) {
                this.playbackInfo = playbackInfo;
                return this;
            }

            public Builder setPreferredLanguage(String language) {
                this.language = language;
                return this;
            }

            public PlaybackSource build() {
                return new PlaybackSource(this);
            }
        }
    }

    /** The player's events, delivered on the main thread. */
    interface ProgressListener {
        /**
         * VdoPlayer calls this first in load(), before any metadata is requested.
         */
        void onLoading(PlaybackSource source);

        void onLoaded(PlaybackSource source);

        /**
         * VdoPlayer sends preparer failures here, with the failing source.
         */
        void onLoadError(PlaybackSource source, PlaybackError error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onProgress(long positionMs);

        void onBuffered(long bufferedPositionMs);

        void onPlaybackSpeedChanged(float speed);

        void onTracksChanged(Track[] tracks, Track[] selectedTracks);

        void onError(PlaybackSource source, PlaybackError error);

        void onVideoEnded(PlaybackSource source);
    }
}
