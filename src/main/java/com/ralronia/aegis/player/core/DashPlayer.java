/*
 * Plays DASH video, streamed or from a downloaded manifest, with Widevine DRM on top of
 * BaseExoPlayer. applySource reads the source metadata and sets the manifest location, license
 * URL, offline key and subtitle list, then sends handler message 2. createDrmSessionManager and
 * createMediaSource read those fields, so they work only after applySource has set them and before
 * stop clears them. License responses can carry a metadata string that handleMetadata turns into
 * annotations and tag reports. createError, mapDrmError and mapCryptoErrorCode turn ExoPlayer
 * failures into numeric player error codes.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.media.VideoInfo;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.media.internal.ManifestParser;
import com.ralronia.aegis.player.core.util.Logger;
import com.ralronia.aegis.player.core.model.Annotation;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DashPlayer extends BaseExoPlayer {

    /**
     * Used as the log tag, and also as the user agent of the license query in clearCache.
     */
    private static final String TAG = "VdoDash";

    /**
     * Static, so every instance shares one cookie store; cookies are accepted only from the server
     * that set them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

//  configuration
    private String dashUrl;
    /**
     * License server URL; for streamed sources it is cut before "/wv" by stripWvSuffix, while
     * offline sources keep it as given.
     */
    private String baseUrl;
    /**
     * Key-set id from the "ext_k" extra, decoded from Base64; used only for offline playback and
     * for the license-duration query.
     */
    private byte[] offlineKey;

//  metadata listener
    private HttpMediaDrmCallback.ResponseCallback metadataCallback;

    /**
     * The metadata callback is built once here, so both DRM setups hand metadata to the same
     * handleMetadata.
     */
    public DashPlayer(Context context, SurfaceView videoRenderTarget, Analytics analytics) {
        super(context, videoRenderTarget, analytics);
        metadataCallback = s -> handleMetadata(s);
    }

    private void handleMetadata(String metadata /* nonnull */) {
        // Metadata that arrives after stop is dropped.
        if (stopped) return;

//        try parsing interactive annotation code
        try { parseAnnotations(metadata); } catch (Exception ignore) {
            // The two steps have separate try blocks, so a bad annotation payload still lets the
            // tags be reported.
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

//        try reporting tags
        try {
            // The JSON is parsed a second time here, independently of parseAnnotations.
            JSONObject meta = new JSONObject(metadata);
            // getString also returns a non-string "tags" value as text.
            if (meta.has("tags"))
                EventReporter.reportTags(sessionReporter, meta.getString("tags"));

        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }
    }

    /**
     * Does nothing when there is no "annotationCode" key. A malformed Base64 value throws
     * IllegalArgumentException, which handleMetadata catches and logs.
     */
    private void parseAnnotations(@NonNull String metadata /* nonnull */)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject(metadata);
        if (!json.has("annotationCode"))
            return;

        String annotationCode = json.getString("annotationCode");
        // NO_WRAP decoding followed by UTF-8 turns the Base64 text back into the annotation source
        // string.
        String annotationDecoded = new String(Base64.decode(annotationCode, Base64.NO_WRAP), "UTF-8");
        Annotation[] annotations = Logger.parseAnnotations(annotationDecoded);
        // An empty result posts nothing, so listeners are never called with zero annotations.
        if (annotations.length == 0)
            return;

        // Posting to the handler delivers the annotations on the handler's thread rather than on
        // the thread that called the metadata callback.
        handler.post(() -> {
            selectTracks(annotations);
        });
    }

    /**
     * Keeps everything before the first "/wv"; for example "a/b/wv/c" becomes "a/b". When "/wv" is
     * absent, the IllegalArgumentException makes applySource report error 4101.
     */
    private static String stripWvSuffix(@NonNull String googleUrl /* nonnull */) {
        int wvIdx = googleUrl.indexOf("/wv");
        if (wvIdx < 0)
            throw new IllegalArgumentException();
        return googleUrl.substring(0, wvIdx);
    }

    /**
     * Installs the shared manager only when the process has no default handler, so a handler set
     * elsewhere is kept.
     */
    private void installCookieHandler() {
        if (CookieHandler.getDefault() == null)
            CookieHandler.setDefault(cookieManager);
    }

    @NonNull
    @Override
    protected MediaSource createMediaSource(DataSource.Factory factory,
                                            MediaSourceEventListener sourceListener, Handler handler) {
        // Offline sources store a file path in dashUrl, so it is wrapped as a file URI; online
        // sources store a URL.
        final Uri videoUri = playConfig.source.offline ? Uri.fromFile(new File(dashUrl)) : Uri.parse(dashUrl);
        // The provider reads drmSessionManager each time an item asks for one. When that field is
        // null, the source gets DRM_UNSUPPORTED.
        MediaSource mediaSource = new DashMediaSource.Factory(factory).setDrmSessionManagerProvider(item -> drmSessionManager != null ? drmSessionManager : DrmSessionManager.DRM_UNSUPPORTED).createMediaSource(MediaItem.fromUri(videoUri));
        // The listener is attached only to the DASH source, not to the subtitle sources.
        mediaSource.addEventListener(handler, sourceListener);

        // With no subtitle tracks the DASH source is returned unwrapped.
        if (pendingEvents.isEmpty())
            return mediaSource;

//        add subtitle tracks if any
        final MediaSource videoMediaSource = mediaSource;
        MediaSource[] mediaSources;
        try {
            List<MediaSource> subtitleMediaSources = new ArrayList<>();
            for (ManifestParser.SubtitleTrack track : pendingEvents) {
                Uri subtitleUri = Uri.parse(track.url);
                // Every track is declared as WebVTT with no selection flags, so none is marked
                // default or forced.
                MediaItem.SubtitleConfiguration subtitleFormat = new MediaItem.SubtitleConfiguration.Builder(subtitleUri).setMimeType("text/vtt").setSelectionFlags(0).setLanguage(track.language).build();
                // The duration passed equals ExoPlayer's C.TIME_UNSET, so each subtitle source is
                // built without a known length.
                MediaSource subtitleMediaSource = new SingleSampleMediaSource.Factory(factory)
                        .createMediaSource(subtitleFormat, -9223372036854775807L);
                subtitleMediaSources.add(subtitleMediaSource);
            }
            // The video stays at index 0 and the subtitles follow in list order; with two tracks
            // the array holds three sources.
            mediaSources = new MediaSource[subtitleMediaSources.size()+1];
            mediaSources[0] = videoMediaSource;
            for (int si = 0; si < subtitleMediaSources.size(); si++)
                mediaSources[si+1] = subtitleMediaSources.get(si);

            return new MergingMediaSource(mediaSources);

        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

        // If building any subtitle source fails, playback falls back to the video-only source and
        // no subtitles are added.
        return mediaSource;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void clearCache() {
        // A value stays -1 when the query fails, so a failed lookup is still reported, as -1 and
        // -1.
        long licRemaining = -1, periodRemaining = -1;
        try {
            OfflineLicenseHelper drmSession =
                    OfflineLicenseHelper.newWidevineInstance(baseUrl, new DefaultHttpDataSource.Factory().setUserAgent(TAG), new DrmSessionEventListener.EventDispatcher());
            // The pair holds the license time left first and the playback time left second, both
            // in seconds.
            Pair<Long, Long> licenseDuration = drmSession.getLicenseDurationRemainingSec(offlineKey);
            licRemaining = licenseDuration.first;
            periodRemaining = licenseDuration.second;

            Logger.debug(TAG, "lic rem " + licRemaining + ", playback " + periodRemaining);

            drmSession.release();
        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

        try {
            EventReporter.reportLicenseDuration(sessionReporter, licRemaining, periodRemaining);
        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }
    }

    @Override
    public void stop() {
        super.stop();
        // After stop the source fields are null, so applySource has to run again before DRM or
        // media-source creation.
        dashUrl = null;
        baseUrl = null;
        offlineKey = null;
    }

    @Override
    protected void applySource(@NonNull PlayerListener.MetaInfo metaInfo) {
        // This local shadows the field; it is copied into the field only after the offline or
        // online branch succeeds.
        String baseUrl;
        try {
//            parse manifest info
            parseManifestInfo(metaInfo.meta);
//            parse dash source
            ManifestParser parser = new ManifestParser(metaInfo.meta);
//            try parsing subtitle resources, if any
            try {
                // The list is cleared before parsing, so subtitles from a previous source never
                // carry over. Offline sources get no subtitles.
                pendingEvents.clear();
                if (!metaInfo.source.offline)
                    parser.parseSubtitles(pendingEvents);
            } catch (JSONException ignore) {
                Logger.error(TAG, Log.getStackTraceString(ignore));
            }

            if (!metaInfo.source.offline)
                this.dashUrl = parser.getSourceUrl("dash");
            baseUrl = parser.getLicenseUrl();

        } catch (JSONException | NumberFormatException e) {
            Logger.error(TAG, Log.getStackTraceString(e));
            final int errCode = 3100;
            final String errMsg = ErrorMessages.getMessage(errCode);
            final ErrorInfo errDetail = new ErrorInfo(e.getClass().getSimpleName(), -1, null, e.getMessage());
            handler.obtainMessage(1, new PlayerError(errCode, errMsg, errDetail)).sendToTarget();
            return;
        }

//        assign required variables
        if (metaInfo.source.offline) {
            try {
                this.videoId = metaInfo.source.videoId;
                this.baseUrl = baseUrl;
                // Both offline values come from the extra JSON: "ext_manf" is the local manifest
                // path, and "ext_k" is the Base64 key-set id.
                this.dashUrl = new JSONObject(metaInfo.extra).getString("ext_manf");
                this.offlineKey = Base64.decode(new JSONObject(metaInfo.extra).getString("ext_k"), Base64.DEFAULT);

            } catch (JSONException | IllegalArgumentException | NullPointerException e) {
                Logger.error(TAG, Log.getStackTraceString(e));
                final int errCode = 4101;
                final String errMsg = ErrorMessages.getMessage(errCode);
                final ErrorInfo errDetail = new ErrorInfo(e.getClass().getSimpleName(), -1, null, e.getMessage());
                handler.obtainMessage(1, new PlayerError(errCode, errMsg, errDetail)).sendToTarget();
                return;
            }

        } else {
            try {
                this.videoId = Logger.parseVideoId(metaInfo.source.encodedInfo);
                this.baseUrl = stripWvSuffix(baseUrl);
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.error(TAG, Log.getStackTraceString(e));
                final int errCode = 4101;
                final String errMsg = ErrorMessages.getMessage(errCode);
                final ErrorInfo errDetail = new ErrorInfo(e.getClass().getSimpleName(), -1, null, e.getMessage());
                handler.obtainMessage(1, new PlayerError(errCode, errMsg, errDetail)).sendToTarget();
                return;
            }
        }

        Logger.debug(TAG, "[" + dashUrl + ", " + baseUrl + "]");
        // Offline sources use API target 2, and streamed sources use 1.
        int apiTargetId = metaInfo.source.offline ? 2 : 1;
        drmInfo = new VideoInfo(apiTargetId, videoId, otp, playbackToken, errorCount);

        // The cookie handler is installed before message 2 is sent, so it is already the default
        // before that message is handled.
        installCookieHandler();
        handler.obtainMessage(2).sendToTarget();
    }

    @Override
    protected DrmSessionManager createDrmSessionManager(String userAgent) throws UnsupportedDrmException {
        // Returns the offline or online manager according to the source, using the baseUrl and
        // offlineKey set by applySource.
        if (playConfig.source.offline) // offline
            return createOfflineDrmSession(offlineKey, baseUrl);
        else
            return createOnlineDrmSession(userAgent, baseUrl);
    }

    @Override
    protected PlayerError createError(ExoPlaybackException exception) {
        // The type selects both the source label and which getter supplies the cause: 0 gives
        // "source", 1 gives "renderer", and anything else gives "unexpected".
        final int cgcErrorSource = exception.type;
        final String errSource = cgcErrorSource == 0 ? "source" :
                cgcErrorSource == 1 ? "renderer" : "unexpected";
        int htStatus = -1;
        Exception cause = null;
        String playbackManifest = null, exceptionTrace = null;
        final int errCode;
        switch (exception.type) {
            case 0:
                cause = exception.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    try {
                        // Captures the requested URI so the error can name it; the null catch
                        // leaves it unset when the data spec or URI is missing.
                        playbackManifest = ((HttpDataSource.HttpDataSourceException) cause).dataSpec.uri.toString();
                    } catch (NullPointerException ignore) { }
                    // read the HTTP status, if any
                    if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                        HttpDataSource.InvalidResponseCodeException responseCodeException =
                                (HttpDataSource.InvalidResponseCodeException) cause;
                        htStatus = responseCodeException.responseCode;
                    }
                    // A URI containing "mpd" selects the 513x codes and any other URI the 511x
                    // codes. For example, a 404 on the manifest gives 5132, and a 503 on another
                    // request gives 5113. A status of -1 gives 5130 or 5110.
                    if (playbackManifest != null && playbackManifest.contains("mpd")) {
                        if (htStatus >= 400 && htStatus < 500)
                            errCode = 5132;
                        else if (htStatus >= 500 && htStatus < 600)
                            errCode = 5133;
                        else
                            errCode = 5130;
                    } else {
                        if (htStatus >= 400 && htStatus < 500)
                            errCode = 5112;
                        else if (htStatus >= 500 && htStatus < 600)
                            errCode = 5113;
                        else
                            errCode = 5110;
                    }
                } else if (cause instanceof ParserException) {
                    errCode = 6130;

                } else if (cause instanceof DrmSession.DrmSessionException) {
                    // 2.19 raises a DRM session's failure from the sample stream, as a source error.
                    errCode = mapDrmError((DrmSession.DrmSessionException) cause);

                } else {
                    // Source failures of any other kind share the generic code 5110.
                    errCode = 5110;
                }
                break;

            case 1:
                cause = exception.getRendererException();
                if (cause instanceof DrmSession.DrmSessionException) {
                    errCode = mapDrmError((DrmSession.DrmSessionException) cause);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    errCode = mapCryptoErrorCode((MediaCodec.CryptoException) cause);
                } else {
                    // Renderer failures that are neither DRM nor crypto errors share 6120.
                    errCode = 6120;
                }
                break;

            default:
                cause = exception.getUnexpectedException();
                errCode = 6101;
        }

        // exceptionTrace is never assigned, so the detail has a null trace whenever there is no
        // cause.
        ErrorInfo errorInfo = new ErrorInfo(errSource,
                htStatus, playbackManifest,
                cause != null ? Log.getStackTraceString(cause) : exceptionTrace);
        Logger.error(TAG, "epError: " + errorInfo.toString() + "--" + Log.getStackTraceString(exception));
        final String errMsg = ErrorMessages.getMessage(errCode);
        return new PlayerError(errCode, errMsg, errorInfo);
    }

    private void parseManifestInfo(@NonNull String metaStr) throws JSONException, NumberFormatException {
        JSONObject meta = new JSONObject(metaStr);
        // otp takes the "title" value; playbackToken takes "description", or "NA" when that key is
        // absent.
        otp = meta.getString("title");
        playbackToken = "NA";
        if (meta.has("description"))
            playbackToken = meta.getString("description");
        // Seconds in the "duration" string become milliseconds, so "90" gives 90000. A non-numeric
        // value throws NumberFormatException, which applySource reports as 3100.
        errorCount = Integer.parseInt(meta.getString("duration")) * 1000; //seconds to millis
    }

    @Nullable
    private DrmSessionManager createOnlineDrmSession(String userAgent, String baseUrl)
            throws UnsupportedDrmException {
        // Below API 18 there is no framework MediaDrm, so no manager is built.
        if (Util.SDK_INT < 18)
            return null;

        UUID drmSchemeUuid = C.WIDEVINE_UUID;
        DefaultHttpDataSource.Factory dataSource = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
        // The library callback sends license requests to baseUrl; the true flag makes it use that
        // URL even when the content names its own.
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback licenseServer = new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(baseUrl, true, dataSource);

        // The local callback wraps the library one and receives metadataCallback, so metadata
        // strings from license traffic reach handleMetadata.
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(true,
                playConfig.source, baseUrl, licenseServer, metadataCallback);
        // The framework DRM is made now, as 2.11's constructor did, so an unsupported scheme fails here.
        DefaultDrmSessionManager sessionManager =
                new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmSchemeUuid, new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(drmSchemeUuid))).build(callback);
        return sessionManager;
    }

    @Nullable
    private DrmSessionManager createOfflineDrmSession(byte[] offlineKey, String baseUrl)
            throws UnsupportedDrmException {
        if (Util.SDK_INT < 18)
            return null;

        UUID drmSchemeUuid = C.WIDEVINE_UUID;
        // This license data source uses the fixed user agent "NA" instead of the caller's.
        DefaultHttpDataSource.Factory dataSource = new DefaultHttpDataSource.Factory().setUserAgent("NA");
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback licenseServer = new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(baseUrl, true, dataSource);

        // No metadata callback is passed, so offline playback never produces annotations or tag
        // reports.
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(true, true,
                playConfig.source, baseUrl, licenseServer, null);
        DefaultDrmSessionManager offlineSession =
                new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmSchemeUuid, new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(drmSchemeUuid))).build(callback);
        // Mode 0 is DefaultDrmSessionManager's MODE_PLAYBACK. Passing the stored key-set id makes
        // sessions restore the saved keys.
        offlineSession.setMode(0, offlineKey);
        return offlineSession;
    }

    private void selectTracks(Annotation[] annotations) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        final PlayerListener.AnnotationListener listener = eventListener;
        if (listener != null) {
            listener.onAnnotations(annotations);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins; a missing cause or an unmatched type
     * gives 1250. The SDK checks match the API level at which each framework class was added.
     */
    private static int mapDrmError(DrmSession.DrmSessionException cgcDrmException) {
        int errCode;
        Throwable cause = cgcDrmException.getCause();
        // 2.19 hands a callback's failure over wrapped in a MediaDrmCallbackException.
        if (cause instanceof MediaDrmCallbackException && cause.getCause() != null) cause = cause.getCause();

        // A cause is unwrapped at most one level, and only when the wrapper has an inner cause.
        if (cause == null) {
            errCode = 1250;

        } else if (Build.VERSION.SDK_INT >= 18 && cause instanceof NotProvisionedException) {
            errCode = 1253;

        } else if (Build.VERSION.SDK_INT >= 19 && cause instanceof ResourceBusyException) {
            errCode = 6161;

        } else if (cause instanceof HttpMediaDrmCallback.LicenseException) {
            HttpMediaDrmCallback.LicenseException licenseException = (HttpMediaDrmCallback.LicenseException) cause;
            // errorType 2 marks the first license request and selects the left code of each pair.
            // For example, a 403 on the first request gives 2005, while a 503 on a later one gives
            // 6179.
            boolean initialDrmRequest = licenseException.errorType == 2;
            Throwable causeThrowable = cause.getCause();
            if (causeThrowable instanceof HttpDataSource.InvalidResponseCodeException) {
                int htStatus = ((HttpDataSource.InvalidResponseCodeException) causeThrowable).responseCode;
                if (htStatus >= 400 && htStatus < 500) {
                    errCode = initialDrmRequest ? 2005 : 6178;
                } else if (htStatus >= 500 && htStatus < 600) {
                    errCode = initialDrmRequest ? 5152 : 6179;
                } else {
                    errCode = initialDrmRequest ? 5150 : 6177;
                }

            } else if (causeThrowable instanceof IOException) {
                errCode = initialDrmRequest ? 5151 : 6177;

            } else {
                int errCodeLic = licenseException.errorCode;
                // A positive code carried by the license error is returned as-is. Otherwise the
                // stored HTTP status is classified like a response-code failure.
                if (errCodeLic > 0) {
                    errCode = errCodeLic;
                } else {
                    int htStatus = licenseException.httpStatus;
                    if (htStatus >= 400 && htStatus < 500) {
                        errCode = initialDrmRequest ? 2005 : 6178;
                    } else if (htStatus >= 500 && htStatus < 600) {
                        errCode = initialDrmRequest ? 5152 : 6179;
                    } else {
                        errCode = initialDrmRequest ? 5150 : 6177;
                    }
                }
            }

        } else if (cause instanceof MediaCryptoException) {
            errCode = 6163;

        } else if (Build.VERSION.SDK_INT >= 18 && cause instanceof DeniedByServerException) {
            errCode = 6164;

        } else if (cause instanceof KeysExpiredException) {
            errCode = 6187;

        } else if (Build.VERSION.SDK_INT >= 21 && cause instanceof MediaDrm.MediaDrmStateException) {
            String msg = cause.getMessage();
            // The message is matched by substring in this order; a message matching none of them,
            // or a null message, gives 6156.
            if (msg != null && msg.contains("Failed to get provision request")) {
                errCode = 6176;
            } else if (msg != null && msg.contains("Failed to handle provision response")) {
                errCode = 6181;
            } else if (msg != null && msg.contains("Failed to get key request")) {
                errCode = 6166;
            } else if (msg != null && msg.contains("Failed to handle key response")) {
                errCode = 6172;
            } else if (msg != null && msg.contains("Failed to restore keys")) {
                errCode = 6186;
            } else {
                errCode = 6156;
            }

        } else if (Build.VERSION.SDK_INT >= 23 && cause instanceof MediaDrmResetException) {
            errCode = 6157;

        } else if (cause instanceof IllegalStateException) {
            String msg = cause.getMessage();
            // An unsupported-scheme message maps to 1250, the same code as an unknown cause.
            if (msg != null && msg.contains("Media does not support uuid")) {
                errCode = 1250;
            } else {
                errCode = 6155;
            }

        } else {
            errCode = 1250;
        }
        return errCode;
    }

    private static int mapCryptoErrorCode(MediaCodec.CryptoException cryptoException) {
        int errorCode;
        // The five known crypto error codes map to 6190 through 6194; any other code, including
        // ones from newer platform versions, gives 6196.
        switch (cryptoException.getErrorCode()) {
            case MediaCodec.CryptoException.ERROR_NO_KEY:
                errorCode = 6190;
                break;

            case MediaCodec.CryptoException.ERROR_KEY_EXPIRED:
                errorCode = 6191;
                break;

            case MediaCodec.CryptoException.ERROR_RESOURCE_BUSY:
                errorCode = 6192;
                break;

            case MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
                errorCode = 6193;
                break;

            case MediaCodec.CryptoException.ERROR_SESSION_NOT_OPENED:
                errorCode = 6194;
                break;

            default:
                errorCode = 6196;
        }
        return errorCode;
    }
}
