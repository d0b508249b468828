/*
 * Wraps an ExoPlayer instance behind the PlayerListener interface and funnels player events
 * through one Handler on the main looper, so handleMessage and the listener callbacks it makes run
 * on the main thread. onMeta stores the play config, lets the subclass apply it, then posts
 * startRunnable; the START message builds a fresh player in createPlayer with track-selector
 * limits, buffering and clipping taken from that config. Subclasses supply the DRM session
 * manager, the media source, cache clearing and the mapping of ExoPlaybackException to
 * PlayerError. The started, stopped and released flags gate which queued messages still reach
 * listeners, and stop() resets per-session state so onMeta can begin a new session.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;

import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.media.PlaybackError;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.VideoInfo;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.media.internal.ManifestParser;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.util.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;

/**
 * Handler.Callback is implemented so the handler built in the constructor dispatches straight into
 * handleMessage.
 */
public abstract class BaseExoPlayer implements PlayerListener, Handler.Callback {

  // handler messages
  private static final String TAG = "VdoExo";
  /**
   * Package-private, unlike the other codes, and used for errors that arrive before playback
   * starts; it is reported at most once per session.
   */
  static final int ERROR = 1;
  private static final int START = 2;

  /**
   * These codes are kept apart from ERROR and START so one switch can tell every message kind
   * apart.
   */
  private static final int PREPARED = 101;
  private static final int BUFFERING = 102;
  private static final int FATAL_ERROR = 103;
  private static final int TRACKS_CHANGED = 104;
  private static final int STATE_CHANGED = 105;
  private static final int ENDED = 106;
  private static final int SPEED_CHANGED = 107;
  private static final int EXO_ERROR = 108;

  // references
  private Context context;
  private SurfaceView surfaceView;

  // listeners
  private Player.Listener videoListener = new com.ralronia.aegis.player.core.VideoSizeListener(this);
  private AnalyticsListener analyticsListener = new PlayerAnalyticsListener(this);
  PlayerListener.AnnotationListener eventListener;
  PlayerListener.VideoSizeListener infoListener;
  TextOutput sinkListener;
  private Player.Listener outputListener;
  final CopyOnWriteArraySet<PlayerEvents.ProgressListener> listeners;
  final List<ManifestParser.SubtitleTrack> pendingEvents;
  private Player.Listener defaultSinkListener = new CueForwarder(this);
  private Player.Listener playerEventListener = new PlayerStateListener(this);
  private MediaSourceEventListener sourceEventListener = new LoadEventLogger(this);

  // reporting and messaging
  final Handler handler;
  final Analytics sessionReporter;
  String videoId;
  String otp;
  String playbackToken;
  int errorCount;
  VideoInfo drmInfo;

  // play config
  PlayerListener.MetaInfo playConfig;
  /**
   * Volatile because these flags may be written off the main thread and read in handleMessage.
   */
  volatile int state = 1;
  volatile boolean prepared = false;
  /**
   * Set by the first PREPARED or ERROR message. After that, EXO_ERROR goes out as FATAL_ERROR and
   * any later ERROR is dropped.
   */
  private volatile boolean started = false;  // makes error messages mutually exclusive
  /**
   * Set by stop() and cleared by onMeta; while set, PREPARED, ERROR, FATAL_ERROR, ENDED and START
   * are ignored.
   */
  volatile boolean stopped = false;
  /**
   * Set only by release() and never cleared, so START is skipped for good afterwards.
   */
  private boolean released = false;

  // loading stats
  long bytesLoaded = 0;
  long bytesDownloaded = 0;

  long startPosition = 0;

  // track selection
  private DefaultTrackSelector trackSelector;

  // exo player
  ExoPlayer exoPlayer;
  DrmSessionManager drmSessionManager;
  /**
   * Reset to an empty array in stop().
   */
  int[] selectedTracks = new int[0];

  Runnable timeoutRunnable = new ProgressTicker(this);
  Runnable startRunnable = new StatsReporter(this);

  // constructor

  BaseExoPlayer(Context context, SurfaceView surfaceView, Analytics sessionReporter) {
    this.context = context;
    this.surfaceView = surfaceView;
    // Built on the main looper whatever thread constructs this, so messages sent from any thread
    // are handled on the main thread.
    handler = new Handler(Looper.getMainLooper(), this);
    // The cue-forwarding listener is the output listener that createPlayer attaches to each new
    // player.
    outputListener = defaultSinkListener;
    listeners = new CopyOnWriteArraySet<>();
    pendingEvents = new ArrayList<>();
    this.sessionReporter = sessionReporter;
  }

  // handle message
  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case PREPARED: {
        // Returns true, which is the same as break here: the message counts as handled but is
        // dropped.
        if (stopped) return true;
        // Marking started here means a later EXO_ERROR is treated as fatal, not as a load error.
        started = true;
        notifyPrepared();
        break;
      }
      case ERROR: {
        if (stopped) break;
        // Only the first error before preparation reaches notifyLoadError; duplicates after that
        // are dropped.
        if (!started) {  // mutually exclusive error messages
          started = true;
          notifyLoadError((PlayerError) msg.obj);
        }
        break;
      }
      case BUFFERING: {
        try {
          // A reporter failure is logged and swallowed, so it cannot stop message handling.
          if (sessionReporter != null)
            EventReporter.reportBuffering(sessionReporter, (msg.arg1 == 1));
        } catch (Exception e) {
          Logger.logError(TAG, Log.getStackTraceString(e));
        }
        break;
      }

      case FATAL_ERROR: {
        if (stopped) break;
        notifyFatalError((PlayerError) msg.obj);
        break;
      }
      case START: {
        // A start queued before stop() or release() must not build a player afterwards.
        if (stopped || released) {
          Logger.logDebug(TAG, "stopped or released, skip start");
          break;
        }

        try {

          // Builds the player on the main thread; NoClassDefFoundError is caught too, so a missing
          // ExoPlayer class becomes an error report instead of a crash.
          createPlayer();

        } catch (Exception | NoClassDefFoundError e) {
          String stacktrace = Log.getStackTraceString(e);
          Logger.logError(TAG, stacktrace);
          ErrorInfo info = new ErrorInfo("startFail", -1, null, stacktrace);
          int errorCode;  // mapped errorCodes

          // The code chosen depends on the exception: UnsupportedDrmException with reason 1 gives
          // 1251, any other reason gives 6151, and every other failure gives 6101.
          if (e instanceof UnsupportedDrmException) {
            UnsupportedDrmException pe = (UnsupportedDrmException) e;
            if (pe.reason == 1) {
              errorCode = 1251;
            } else {
              errorCode = 6151;
            }
          } else {
            errorCode = 6101;
          }

          // The error goes back through the handler as ERROR, so it passes the same stopped and
          // started gates as any other load error.
          handler.obtainMessage(ERROR, new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), info)).sendToTarget();
        }
        break;
      }
      case TRACKS_CHANGED: {
        try {
          // The cast is unchecked. A payload of the wrong type fails inside the try, at the
          // Track[] use, and is only logged.
          Pair<Track[], Track[]> pair = (Pair<Track[], Track[]>) msg.obj;
          notifyTracksChanged(pair.first, pair.second);
        } catch (ClassCastException e) {
          Logger.logError(TAG, Log.getStackTraceString(e));
        }
        break;
      }
      case STATE_CHANGED: {
        // arg1 carries playWhenReady as nonzero or zero, and arg2 carries the state value
        // unchanged.
        notifyStateChanged(msg.arg1 != 0, msg.arg2);
        break;
      }
      case ENDED: {
        if (stopped) break;
        notifyVideoEnded();
        break;
      }
      case SPEED_CHANGED: {
        // msg.obj must be a Float; the cast unboxes it.
        notifySpeedChanged((float) msg.obj);
        break;
      }
      case EXO_ERROR: {
        Logger.logError(TAG, "exo error");
        // Re-posting instead of calling directly queues the error behind messages already waiting,
        // so a pending PREPARED can still set started first.
        if (!started) {  // mutually exclusive error messages
          handler.obtainMessage(ERROR, msg.obj).sendToTarget();
        } else {
          handler.obtainMessage(FATAL_ERROR, msg.obj).sendToTarget();
        }
        break;
      }
      default:
        return false;
    }
    return true;
  }

  // interface methods

  @Override
  public boolean isPlayWhenReady() {
    // Before a player exists, this answers from the config's autoPlay, and from false when there
    // is no config.
    return exoPlayer != null ? exoPlayer.getPlayWhenReady() :
        (playConfig != null && playConfig.source.autoPlay);
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    // The play or pause status is reported even when no player exists yet.
    try {
      if (sessionReporter != null)
        EventReporter.reportStatus(sessionReporter, playWhenReady ? "play" : "pause");
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(playWhenReady);
    }
  }

  @Override
  public int getState() {
    // player states 2, 3 and 4 pass through, anything else reads as 1
    if (exoPlayer != null) {
      // Only player states 2, 3 and 4 pass through; with no player the result is 1.
      switch (exoPlayer.getPlaybackState()) {
        case 2: {
          return 2;
        }
        case 3: {
          return 3;
        }
        case 4: {
          return 4;
        }
      }
    }
    return 1;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public void setPlaybackSpeed(float speed) {
    if (exoPlayer != null) {
      // Any speed of zero or less falls back to the default parameters. Pitch stays at 1 for
      // explicit speeds.
      PlaybackParameters pp = speed > 0 ? new PlaybackParameters(speed, 1f) : PlaybackParameters.DEFAULT;
      exoPlayer.setPlaybackParameters(pp);
    }
  }

  @Override
  public float getPlaybackSpeed() {
    return (exoPlayer != null) ? exoPlayer.getPlaybackParameters().speed : 1f;
  }

  @Override
  public void seekTo(long positionMs) {
    try {
      // The seek is reported in whole seconds; for example, 90500 ms is reported as 90.
      if (sessionReporter != null) EventReporter.reportSeek(sessionReporter, true, (int) positionMs / 1000);
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    if (exoPlayer != null) {
      exoPlayer.seekTo(positionMs);
    }
  }

  @Override
  public long getDuration() {
    return (exoPlayer != null) ? exoPlayer.getDuration() : 0;
  }

  @Override
  public long getCurrentTime() {
    return (exoPlayer != null) ? exoPlayer.getCurrentPosition() : 0;
  }

  public long getBufferedPosition() {
    return 0;
  }

  @Override
  public void selectTracks(Track[] tracks) {
    // A null or empty array does nothing. A NullPointerException on one track is logged and the
    // remaining tracks are still applied.
    if (tracks != null && tracks.length != 0) {
      for (Track track : tracks) {
        try {
          selectTrack(track);
        } catch (NullPointerException e) {
          Logger.logError(TAG, Log.getStackTraceString(e));
        }
      }
    }
  }

  @Override
  public Track[] getTrackGroups() {
    return collectTrackGroups();
  }

  @Override
  public Track[] getSelectedTracks() {
    return collectSelectedTracks();
  }

  @Override
  public void onMeta(PlayerListener.MetaInfo info) {
    // Clearing stopped first lets handleMessage act on messages for the new session.
    stopped = false;
    playConfig = info;
    applySource(info);

    // Removing before posting leaves at most one pending startRunnable when onMeta is called
    // repeatedly.
    handler.removeCallbacks(startRunnable);
    handler.post(startRunnable);
  }

  protected abstract void applySource(PlayerListener.MetaInfo info);

  protected abstract void clearCache();

  @Override
  public void onSourceUpdated(PlayerEvents.PlaybackSource source) {

  }

  @Override
  public void addListener(PlayerEvents.ProgressListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeListener(PlayerEvents.ProgressListener listener) {
    if (listener != null) {
      listeners.remove(listener);
    }
  }

  @Override
  public void stop() {
    // Set first so messages already queued for this session are ignored from now on.
    stopped = true;
    // This also reports "pause" before the "stop" status below.
    setPlayWhenReady(false);
    try {
      if (sessionReporter != null) EventReporter.reportStatus(sessionReporter, "stop");
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    if (exoPlayer != null) {
      // The player is stopped but kept; release() and createPlayer are what release it.
      exoPlayer.stop();
    }

    playConfig = null;
    videoId = null;
    otp = null;
    playbackToken = null;
    errorCount = 0;
    drmInfo = null;
    pendingEvents.clear();
    startPosition = 0;
    bytesLoaded = 0;
    bytesDownloaded = 0;
    selectedTracks = new int[0];
    prepared = false;
    // Clearing started means the next session's first error is again handled as a load error.
    started = false;
  }

  @Override
  public void release() {
    // The flag is set before releasing the player so any START still queued is skipped.
    released = true;
    if (exoPlayer != null) {
      exoPlayer.release();
    }
  }

  @Override
  public void setAnnotationListener(PlayerListener.AnnotationListener listener) {
    eventListener = listener;
  }

  @Override
  public void setVideoSizeListener(PlayerListener.VideoSizeListener listener) {
    infoListener = listener;
  }

  @Override
  public void setMetadataListener(TextOutput listener) {
    sinkListener = listener;
  }

  // internal player methods

  private void createPlayer() throws UnsupportedDrmException {

    // Needs playConfig to be set, which onMeta does before the start is posted. Offline sources
    // clear the subclass cache before a new player is built.
    if (playConfig.source.offline) {
      clearCache();
    }

    com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory factory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
    trackSelector = new DefaultTrackSelector(context, factory);

    // prefs
    String language = playConfig.source.language;
    String reqLabel = playConfig.label;
    // A label other than null or "none" sets the preferred text language; otherwise the source
    // language is used only when Logger.isValidUrl rejects it.
    if (reqLabel != null && !reqLabel.equals("none")) {
      DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
      params.setPreferredTextLanguage(reqLabel);
      trackSelector.setParameters(params.build());
    } else if (!Logger.isValidUrl(language)) {
      DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
      params.setPreferredTextLanguage(language);
      trackSelector.setParameters(params.build());
    }

    // max bitrate limits
    if (!playConfig.source.offline) {
      int limit = playConfig.source.bitrateKbps;
      // A positive configured limit becomes the video cap in bits per second, so 800 kbps gives
      // 800000.
      if (limit > 0 && limit < Integer.MAX_VALUE) {
        DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
        params.setMaxVideoBitrate(limit * 1000);
        trackSelector.setParameters(params);
      } else {
        try {
          // With no configured limit, the bitrate parsed from playConfig.meta is used instead. A
          // parse failure is logged and leaves no cap.
          ManifestParser mm = new ManifestParser(playConfig.meta);
          int dbkbps = mm.getBitrate();
          Logger.logDebug(TAG, "dbkbps " + dbkbps);
          if (dbkbps > 0) {
            DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
            params.setMaxVideoBitrate(dbkbps * 1000);
            trackSelector.setParameters(params);
          }
        } catch (JSONException e) {
          Logger.logError(TAG, Log.getStackTraceString(e));
        }
      }
      // This is applied after the kbps limit with the same builder setter, so the lower of
      // maxVideoBitrate and the limit set just above is kept.
      DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
      // For example, a configured maximum of 2000000 with a cap of 800000 keeps 800000.
      params.setMaxVideoBitrate(Math.min(playConfig.source.maxVideoBitrate, trackSelector.getParameters().maxVideoBitrate));
      // Forcing the highest supported bitrate is taken straight from the source config.
      params.setForceHighestSupportedBitrate(playConfig.source.forceHighestBitrate);
      trackSelector.setParameters(params);
    }

    String ua = Logger.getUserAgent(context, TAG);

    // media source
    Handler mainHandler = new Handler(Looper.getMainLooper());
    // The DRM session manager is made first: the media source factories take it.
    drmSessionManager = createDrmSessionManager(ua);

    // The subclass builds the media source from a default data source factory carrying the user
    // agent, with load events reported to sourceEventListener on the main handler.
    MediaSource mediaSource = createMediaSource(new DefaultDataSourceFactory(context, ua), sourceEventListener, mainHandler);

    // The clip start and end are in seconds. Each is multiplied by 1000000; for example, 30 becomes
    // 30000000. An end of 0 or less, or Integer.MAX_VALUE, gives Long.MIN_VALUE, which the clipping
    // wrapper is given as the end.
    if (playConfig.source.clipStartSec > 0 || playConfig.source.clipEndSec > 0) {
      long startUs = (playConfig.source.clipStartSec > 0) ? playConfig.source.clipStartSec * 1000000L : 0L;
      long endUs = (playConfig.source.clipEndSec > 0 && playConfig.source.clipEndSec < Integer.MAX_VALUE) ? playConfig.source.clipEndSec * 1000000L : Long.MIN_VALUE;
      mediaSource = new com.google.android.exoplayer2.source.ClippingMediaSource(mediaSource, startUs, endUs);
    }

    int extensionMode = 0;
    com.google.android.exoplayer2.DefaultRenderersFactory factory1 = new com.google.android.exoplayer2.DefaultRenderersFactory(this.context);
    // Mode 0 is ExoPlayer's extension-renderer-off mode, so only the built-in renderers are used.
    factory1.setExtensionRendererMode(extensionMode);

    // A positive configured maximum is raised to at least 15000 ms, the minimum buffer set below,
    // because DefaultLoadControl rejects a maximum under the minimum. For example, 10000 becomes
    // 15000 and 60000 stays; zero or less gives 50000.
    int maxBufMs = (playConfig.source.maxBufferMs > 0) ? Math.max(15 * 1000, playConfig.source.maxBufferMs) : 50 * 1000;
    com.google.android.exoplayer2.DefaultLoadControl.Builder builder = new com.google.android.exoplayer2.DefaultLoadControl.Builder();
    // Order is minimum buffer, maximum buffer, buffer needed to start, and buffer needed after a
    // rebuffer, all in milliseconds.
    builder.setBufferDurationsMs(15000, maxBufMs, 2500, 5000);
    com.google.android.exoplayer2.DefaultLoadControl loadControl = builder.build();

    ExoPlayer player1 = new ExoPlayer.Builder(this.context, factory1).setTrackSelector(this.trackSelector).setLoadControl(loadControl).build();
    // Every listener is attached before prepare(), so no early state or track event is missed.
    player1.addListener(this.playerEventListener);
    player1.setVideoSurfaceView(this.surfaceView);
    player1.addListener(this.outputListener);
    player1.addListener(this.videoListener);
    player1.addAnalyticsListener(analyticsListener);
    // The old player is released only after the new one is built, then replaced.
    if (exoPlayer != null) {
      exoPlayer.release();
    }
    exoPlayer = player1;
    int resumePos = playConfig.source.resumePositionMs;
    // A positive playConfig.index overrides the resume position; for example, a resume of 5000
    // with an index of 12000 seeks to 12000.
    if (playConfig.index > 0) {
      resumePos = playConfig.index;
    }
    if (resumePos > 0) {
      Logger.logDebug(TAG, "restore to " + resumePos);
      player1.seekTo((long) resumePos);
    }
    player1.setPlayWhenReady(playConfig.source.autoPlay);
    // The position is reset only when there is no resume point, so the seek made above survives
    // setMediaSource.
    player1.setMediaSource(mediaSource, resumePos <= 0);
    player1.prepare();
  }

  protected abstract DrmSessionManager createDrmSessionManager(String ua) throws UnsupportedDrmException;

  protected abstract MediaSource createMediaSource(DataSource.Factory dataSourceFactory, MediaSourceEventListener sourceEventListener, Handler mainHandler);


  private void notifyVideoEnded() {
    try {
      if (sessionReporter != null) EventReporter.reportStatus(sessionReporter, "videoEnded");
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    for (PlayerEvents.ProgressListener listener : listeners) {
      // Iterating a CopyOnWriteArraySet lets listeners add or remove themselves during the
      // callback.
      listener.onVideoEnded(playConfig.source);
    }
  }

  private void notifySpeedChanged(float newSpeed) {
    for (PlayerEvents.ProgressListener listener : listeners) {
      listener.onPlaybackSpeedChanged(newSpeed);
    }
  }

  private void notifyStateChanged(boolean playWhenReady, int state) {
    for (PlayerEvents.ProgressListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }

  private void notifyPrepared() {
    try {
      // Reporting failures are logged and do not keep listeners from hearing of the load.
      if (sessionReporter != null) EventReporter.reportLoaded(sessionReporter);
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    for (PlayerEvents.ProgressListener listener : listeners) {
      listener.onLoaded(playConfig.source);
    }
  }

  private void notifyTracksChanged(Track[] current, Track[] prev) {
    for (PlayerEvents.ProgressListener listener : listeners) {
      listener.onTracksChanged(current, prev);
    }
  }

  private void notifyLoadError(PlayerError error) {
    try {
      // Only JSONException and NullPointerException are caught here, unlike the other reporting
      // calls.
      if (sessionReporter != null)
        EventReporter.reportLoadError(sessionReporter, playConfig.meta, TAG, error);
    } catch (JSONException | NullPointerException e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    for (PlayerEvents.ProgressListener listener : listeners) {
      // Listeners get a PlaybackError built from the code, the message and the status code from
      // the error's detail.
      listener.onLoadError(playConfig.source, new PlaybackError(error.code, error.message, error.detail.statusCode));
    }

    try {
      // The throwable is named after the code, for example "LoadError_6101".
      Logger.reportLoadException(context, playConfig, error.detail, new Throwable("LoadError_" + error.code));
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }
  }

  private void notifyFatalError(PlayerError error) {
    try {
      // Fatal errors are reported without the manifest meta that load errors include.
      if (sessionReporter != null) EventReporter.reportError(sessionReporter, error);
    } catch (Exception e) {
      Logger.logError(TAG, Log.getStackTraceString(e));
    }

    for (PlayerEvents.ProgressListener listener : listeners) {
      listener.onError(playConfig.source, new PlaybackError(error.code, error.message, error.detail.statusCode));
    }
  }

  private void selectTrack(Track track) throws NullPointerException {
    // Nothing happens before a player and its selector exist.
    if (exoPlayer == null) return;
    if (trackSelector == null) return;
    if (track == Track.NO_SUBTITLE) {
      // disable the last text renderer (type 3)
      int rendererIndex = -1;
      for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
        if (exoPlayer.getRendererType(i) == 3) {
          rendererIndex = i;
        }
      }
      if (rendererIndex >= 0) {
        DefaultTrackSelector.Parameters.Builder pars = trackSelector.getParameters().buildUpon();
        pars.setRendererDisabled(rendererIndex, true);
        trackSelector.setParameters(pars);
      }
      // A renderer that is not found leaves the parameters unchanged.
      return;
    }
    if (track == Track.NO_VIDEO) {
      // last video renderer (type 2)
      int rendererIndex = -1;
      for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
        if (exoPlayer.getRendererType(i) == 2) {
          rendererIndex = i;
        }
      }
      if (rendererIndex >= 0) {
        DefaultTrackSelector.Parameters.Builder pars = trackSelector.getParameters().buildUpon();
        pars.setRendererDisabled(rendererIndex, true);
        trackSelector.setParameters(pars);
      }
      return;
    }

    // The renderer, group and track indices are decoded from the track id; if any is negative the
    // track is skipped.
    int rendererIndex = Logger.rendererIndexOf(track.id);
    int trackGroupIndex = Logger.groupIndexOf(track.id);
    int trackIndex = Logger.trackIndexOf(track.id);
    if (rendererIndex < 0 || trackGroupIndex < 0 || trackIndex < 0) {
      // bad track index - skip
      Logger.logError(TAG, String.format(Locale.US, "bad index + [%d, %d, %d]", rendererIndex, trackGroupIndex, trackIndex));
      return;
    }

    // The mapping is null until the player has mapped tracks, and the call does nothing until
    // then.
    MappingTrackSelector.MappedTrackInfo currentInfo = trackSelector.getCurrentMappedTrackInfo();
    if (currentInfo == null) return;

    TrackGroupArray trackGroups = currentInfo.getTrackGroups(rendererIndex);
    DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex);
    DefaultTrackSelector.Parameters.Builder pars = trackSelector.getParameters().buildUpon();
    // Re-enabling the renderer undoes an earlier NO_SUBTITLE or NO_VIDEO choice for that renderer.
    pars.setRendererDisabled(rendererIndex, false);
    // The override is keyed by renderer and that renderer's own group array, so it forces one
    // track of one group.
    pars.setSelectionOverride(rendererIndex, trackGroups, override);
    trackSelector.setParameters(pars);
  }

  final Track[] collectTrackGroups() {
    // Returns an empty array, never null, before a player and mapping exist.
    if (exoPlayer == null || trackSelector == null) return new Track[0];
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
    if (mappedTrackInfo == null) return new Track[0];
    List<Track> tracks = new ArrayList<>();
    for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
      int rendererType = exoPlayer.getRendererType(r);
      TrackGroupArray groups = mappedTrackInfo.getTrackGroups(r);
      for (int g = 0; g < groups.length; g++) {
        TrackGroup group = groups.get(g);
        for (int i = 0; i < group.length; i++) {
          // accept only supported formats (support level 4)
          if (mappedTrackInfo.getTrackSupport(r, g, i) == 4) {
            Logger.logDebug(TAG, "making track [" + r + ", " + g + ", " + i + "] (" + rendererType + ")");
            // Each track gets its renderer, group and track indices, its renderer type and its
            // format.
            Track t = Logger.createTrack(r, g, i, rendererType, group.getFormat(i));
            tracks.add(t);
          }
        }
      }
    }
    return tracks.toArray(new Track[0]);
  }

  final Track[] collectSelectedTracks() {
    if (exoPlayer == null || trackSelector == null) return new Track[0];
    com.google.android.exoplayer2.trackselection.TrackSelectionArray selections = exoPlayer.getCurrentTrackSelections();
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
    // An empty array comes back when nothing has been selected yet.
    if (selections == null || selections.length == 0 || mappedTrackInfo == null) return new Track[0];
    List<Track> tracks = new ArrayList<>();
    for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
      Logger.logDebug(TAG, "r " + r);
      // Selections are indexed by renderer, and a renderer with nothing selected gives null.
      com.google.android.exoplayer2.trackselection.ExoTrackSelection selection = (com.google.android.exoplayer2.trackselection.ExoTrackSelection) selections.get(r);
      if (selection != null) {
        // The group index is found by looking up the selection's group in that renderer's mapped
        // groups; a group not found is logged and skipped.
        int groupIndex = mappedTrackInfo.getTrackGroups(r).indexOf(selection.getTrackGroup());
        if (groupIndex == -1) {
          Logger.logError(TAG, "unexpected tg");
          continue;
        }
        // For an adaptive selection this is the track playing at this moment and can change later.
        int index = selection.getSelectedIndex();
        Format format = selection.getSelectedFormat();
        Track t = Logger.createTrack(r, groupIndex, index, exoPlayer.getRendererType(r), format);
        tracks.add(t);
      }
    }
    return tracks.toArray(new Track[0]);
  }

  final String getStatsJson() throws JSONException, NullPointerException {
    Analytics sessionReporter = this.sessionReporter;
    // Buffered time ahead of the playhead, clamped at zero. For example, buffered to 42000 with
    // the playhead at 30000 gives 12000 ms, reported as 12 seconds.
    long bufferedMs = (exoPlayer == null) ? 0 : exoPlayer.getBufferedPosition() - exoPlayer.getCurrentPosition();
    if (bufferedMs < 0) bufferedMs = 0;
    // The session id is sent in the first slot, or 0 with no reporter.
    int stateCode = (sessionReporter == null) ? 0 : sessionReporter.getSessionId();
    int position = (exoPlayer == null) ? 0 : (int) (exoPlayer.getCurrentPosition() / 1000);
    int buffered = (int) (bufferedMs / 1000);
    // The buffering flag is true only while the player state is 2.
    return Analytics.buildStats(stateCode, position, buffered, EventReporter.mapState(prepared, getState(), isPlayWhenReady()),
        (int) bytesLoaded, (int) bytesDownloaded, 1.0, getState() == 2,
        false, 0, 0, true, true, true).toString();
  }

  protected abstract PlayerError createError(ExoPlaybackException e);

  @Override
  public void destroy() {
    // The player is not released here; release() does that. This only drops references and
    // listeners and closes the reporter.
    context = null;
    listeners.clear();
    pendingEvents.clear();
    eventListener = null;
    surfaceView = null;
    videoListener = null;
    analyticsListener = null;
    infoListener = null;
    sinkListener = null;
    outputListener = null;
    defaultSinkListener = null;
    playerEventListener = null;
    sourceEventListener = null;
    if (sessionReporter != null) sessionReporter.close();
    // Callbacks are removed before the runnables are nulled, so neither can still run from the
    // queue.
    handler.removeCallbacks(timeoutRunnable);
    handler.removeCallbacks(startRunnable);
    timeoutRunnable = null;
    startRunnable = null;
  }
}
