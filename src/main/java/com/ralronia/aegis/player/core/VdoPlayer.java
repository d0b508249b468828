/*
 * Holds at most one preparer and one concrete player at a time and forwards every control call to
 * the player, answering with fixed defaults while none exists. load() cancels any running
 * preparation, tells listeners loading has begun and starts a new LoadSpecPreparer with itself as
 * callback. Success swaps in a fresh DASH or HLS player and gives it the listeners and metadata;
 * failure reaches listeners as onLoadError. Listeners are kept here as well as on the player, so a
 * player built later still gets all of them.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Player;
import com.ralronia.aegis.common.ErrorDescription;
import com.ralronia.aegis.media.PlaybackError;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.tracking.TrackingSession;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's player: loads a PlaybackSource (metadata through LoadSpecPreparer), then plays it with
 * the DASH or HLS player the metadata calls for, on the given surface. Listeners get every event
 * of the player, and the preparer's errors as onLoadError.
 */
public final class VdoPlayer implements PlayerEvents, LoadSpecPreparer.PreparerCallback {
    private final Context context;
    private final SurfaceView surfaceView;
    /**
     * Copy-on-write set: duplicates are ignored, and listeners may be added or removed while the
     * loops below are delivering events.
     */
    private final CopyOnWriteArraySet<ProgressListener> listeners = new CopyOnWriteArraySet<>();
    private LoadSpecPreparer preparer;
    private BaseExoPlayer player;
    private PlaybackSource source;

    public VdoPlayer(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
    }

    public void load(PlaybackSource source) {
        // Stopping first cancels any earlier preparer and stops the old player; the old player
        // object is kept until a later success replaces it.
        stop();
        this.source = source;
        for (ProgressListener listener : listeners) listener.onLoading(source);
        // A new preparer per load, with this player as the callback that receives onPrepareSuccess
        // or onPrepareError.
        preparer = new LoadSpecPreparer(source, null, null, true, this);
        preparer.prepare(context, null);
    }

    @Override
    public void onPrepareSuccess(Object drmSession, PlayerListener.MetaInfo metaInfo, StreamType streamType, TrackingSession session) {
        // The previous player is destroyed before the new one is built, so only one player is ever
        // held.
        if (player != null) player.destroy();
        // Any stream type other than DASH, including null, gets an HlsPlayer.
        player = streamType == StreamType.DASH ? new DashPlayer(context, surfaceView, session) : new HlsPlayer(context, surfaceView, session);
        // Listeners go on before onMeta is called, so any event that call raises already reaches
        // them.
        for (ProgressListener listener : listeners) player.addListener(listener);
        player.onMeta(metaInfo);
    }

    @Override
    public void onPrepareError(Object drmSession, ErrorDescription error) {
        // The player is left as it is; only listeners learn of the failure, with code, message and
        // HTTP status copied unchanged.
        for (ProgressListener listener : listeners) {
            listener.onLoadError(source, new PlaybackError(error.errorCode, error.errorMsg, error.httpStatusCode));
        }
    }

    /** The ExoPlayer the current stream plays on, for player controls; null until it is built. */
    public Player getPlayer() {
        return player != null ? player.exoPlayer : null;
    }

    /**
     * Each control below does nothing without a player, and each query returns a neutral default:
     * false, state 1, speed 1f, 0 for times and empty track arrays.
     */
    @Override
    public boolean isPlayWhenReady() {
        return player != null && player.isPlayWhenReady();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public int getState() {
        return player != null ? player.getState() : 1;
    }

    @Override
    public boolean isSeekable() {
        return player != null && player.isSeekable();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (player != null) player.setPlaybackSpeed(speed);
    }

    @Override
    public float getPlaybackSpeed() {
        return player != null ? player.getPlaybackSpeed() : 1f;
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentTime() {
        return player != null ? player.getCurrentTime() : 0;
    }

    @Override
    public void selectTracks(Track[] tracks) {
        if (player != null) player.selectTracks(tracks);
    }

    @Override
    public Track[] getTrackGroups() {
        return player != null ? player.getTrackGroups() : new Track[0];
    }

    @Override
    public Track[] getSelectedTracks() {
        return player != null ? player.getSelectedTracks() : new Track[0];
    }

    @Override
    public void onSourceUpdated(PlaybackSource source) {
        if (player != null) player.onSourceUpdated(source);
    }

    @Override
    public void addListener(ProgressListener listener) {
        // A null listener is ignored; otherwise it is kept for future players and also attached to
        // the current one.
        if (listener == null) return;
        listeners.add(listener);
        if (player != null) player.addListener(listener);
    }

    @Override
    public void removeListener(ProgressListener listener) {
        // Removed from both places, so neither the current player nor a later one will call it.
        listeners.remove(listener);
        if (player != null) player.removeListener(listener);
    }

    @Override
    public void stop() {
        // stop() drops the preparer but keeps the player object; only destroy() lets go of it.
        if (preparer != null) preparer.cancel();
        preparer = null;
        if (player != null) player.stop();
    }

    @Override
    public void release() {
        // Stops first, then releases the player, but keeps the reference.
        stop();
        if (player != null) player.release();
    }

    @Override
    public void destroy() {
        // Full teardown runs in order: cancel the preparer, stop, release, destroy the player,
        // then forget it and every listener. A later load() therefore notifies no one until
        // listeners are added again.
        release();
        if (player != null) player.destroy();
        player = null;
        listeners.clear();
    }
}
