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

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.media.VideoInfo;
import com.ralronia.aegis.media.parser.ErrorMessages;
import com.ralronia.aegis.media.parser.ManifestParser;
import com.ralronia.aegis.player.core.util.Logger;
import com.ralronia.aegis.player.core.annotation.Annotation;

import d.g.a.b.K;
import d.g.a.b.S;
import d.g.a.b.i.X;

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

    private static final String TAG = "VdoDash";

    /**
     * One cookie store is shared by every instance, so cookies set by the origin server during
     * manifest and license requests are kept across players.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static {
        // Only cookies from the server that was actually contacted are accepted; third-party
        // cookies are dropped.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

//  configuration
    private String dashUrl;
    private String baseUrl;
    private byte[] offlineKey;

//  metadata listener
    private HttpMediaDrmCallback.ResponseCallback metadataCallback;

    public DashPlayer(Context context, SurfaceView videoRenderTarget, Analytics analytics) {
        super(context, videoRenderTarget, analytics);
        // Metadata returned with license responses is routed to handleMetadata; only the online
        // DRM callback receives this listener.
        metadataCallback = s -> handleMetadata(s);
    }

    private void handleMetadata(String metadata /* nonnull */) {
        // Metadata can still arrive after stop() has cleared the state, so late callbacks are
        // ignored.
        if (stopped) return;

//        try parsing interactive annotation code
        try { parseAnnotations(metadata); } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

//        try reporting tags
        try {
            JSONObject meta = new JSONObject(metadata);
            if (meta.has("tags"))
                EventReporter.reportTags(sessionReporter, meta.getString("tags"));

        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }
    }

    private void parseAnnotations(@NonNull String metadata /* nonnull */)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject(metadata);
        if (!json.has("annotationCode"))
            return;

        String annotationCode = json.getString("annotationCode");
        // The annotation code is Base64 without line breaks and decodes to UTF-8 text.
        String annotationDecoded = new String(Base64.decode(annotationCode, Base64.NO_WRAP), "UTF-8");
        Annotation[] annotations = Logger.parseAnnotations(annotationDecoded);
        // An empty annotation list produces no listener callback at all.
        if (annotations.length == 0)
            return;

        // Listener delivery is posted to the handler so it runs on the handler's thread, not the
        // thread that received the license response.
        handler.post(() -> {
            selectTracks(annotations);
        });
    }

    private static String stripWvSuffix(@NonNull String googleUrl /* nonnull */) {
        int wvIdx = googleUrl.indexOf("/wv");
        if (wvIdx < 0)
            throw new IllegalArgumentException();
        return googleUrl.substring(0, wvIdx);
    }

    private void installCookieHandler() {
        // An existing process-wide handler is never replaced, so cookies go to whichever handler
        // was installed first.
        if (CookieHandler.getDefault() == null)
            CookieHandler.setDefault(cookieManager);
    }

    @NonNull
    @Override
    protected d.g.a.b.i.F createMediaSource(com.google.android.exoplayer2.upstream.l_2.a_2 factory,
                                            d.g.a.b.i.H sourceListener, Handler handler) {
        // Offline playback treats dashUrl as a local file path; online playback treats it as a
        // URL.
        final Uri videoUri = playConfig.params.offline ? Uri.fromFile(new File(dashUrl)) : Uri.parse(dashUrl);
        d.g.a.b.i.o mediaSource = new DashMediaSource.Factory(factory).a(videoUri);
        mediaSource.a(handler, sourceListener);

        // With no subtitle tracks the DASH source is returned on its own.
        if (pendingEvents.isEmpty())
            return mediaSource;

//        add subtitle tracks if any
        final d.g.a.b.i.F videoMediaSource = mediaSource;
        d.g.a.b.i.F[] mediaSources;
        try {
            List<d.g.a.b.i.F> subtitleMediaSources = new ArrayList<>();
            for (ManifestParser.SubtitleTrack track : pendingEvents) {
                K subtitleFormat = K.a(null, "text/vtt", 0, track.language);
                Uri subtitleUri = Uri.parse(track.url);
                d.g.a.b.i.F subtitleMediaSource = new X.a_2(factory)
                        .a(subtitleUri, subtitleFormat, -9223372036854775807L);
                subtitleMediaSources.add(subtitleMediaSource);
            }
            mediaSources = new d.g.a.b.i.F[subtitleMediaSources.size()+1];
            // The video source must stay at index 0, with subtitles following in pendingEvents
            // order.
            mediaSources[0] = videoMediaSource;
            for (int si = 0; si < subtitleMediaSources.size(); si++)
                mediaSources[si+1] = subtitleMediaSources.get(si);

            return new d.g.a.b.i.K(mediaSources);

        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

        return mediaSource;
    }

    @Override
    public void release2() {
        super.release2();
    }

    @Override
    protected void clearCache() {
        // A value of -1 is reported when the license query fails, so a duration report is always
        // sent.
        long licRemaining = -1, periodRemaining = -1;
        try {
            d.g.a.b.d.H<d.g.a.b.d.B> drmSession =
                    d.g.a.b.d.H.a(baseUrl, new com.google.android.exoplayer2.upstream.v(TAG));
            // The pair gives the remaining license duration first and the remaining playback
            // duration second.
            Pair<Long, Long> licenseDuration = drmSession.a(offlineKey);
            licRemaining = licenseDuration.first;
            periodRemaining = licenseDuration.second;

            Logger.debug(TAG, "lic rem " + licRemaining + ", playback " + periodRemaining);

            drmSession.a();
        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }

        try {
            // This report runs even when the DRM query above threw.
            EventReporter.reportLicenseDuration(sessionReporter, licRemaining, periodRemaining);
        } catch (Exception ignore) {
            Logger.error(TAG, Log.getStackTraceString(ignore));
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing these fields makes a later onMeta start from nothing instead of reusing another
        // video's source or key.
        dashUrl = null;
        baseUrl = null;
        offlineKey = null;
    }

    @Override
    protected void onMeta(@NonNull InternalPlayer.MetaInfo metaInfo) {
        String baseUrl;
        try {
//            parse manifest info
            parseManifestInfo(metaInfo.meta);
//            parse dash source
            ManifestParser parser = new ManifestParser(metaInfo.meta);
//            try parsing subtitle resources, if any
            try {
                // Cleared before each parse so subtitles from an earlier video are not carried
                // over; offline playback never gets subtitles.
                pendingEvents.clear();
                if (!metaInfo.source.offline)
                    parser.parseSubtitles(pendingEvents);
            } catch (JSONException ignore) {
                Logger.error(TAG, Log.getStackTraceString(ignore));
            }

            if (!metaInfo.source.offline)
                this.dashUrl = parser.getSourceUrl("dash");
            // This local baseUrl is only assigned to the field after the offline or online checks
            // below succeed.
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
                // Offline sources take the manifest path and the key from the extra JSON; the
                // "ext_k" value is Base64 text.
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
                // Online license URLs must contain "/wv", otherwise this throws and error 4101 is
                // reported.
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
        // Online playback uses target 2 when offline and 1 otherwise.
        int apiTargetId = metaInfo.source.offline ? 2 : 1;
        drmInfo = new VideoInfo(apiTargetId, videoId, otp, playbackToken, errorCount);

        installCookieHandler();
        // Message 2 is sent only after every field above has been set, so the preparation it
        // triggers sees a complete configuration.
        handler.obtainMessage(2).sendToTarget();
    }

    @Override
    protected d.g.a.b.d.w<d.g.a.b.d.B> createDrmSessionManager(String userAgent) throws d.g.a.b.d.I {
        // Offline playback uses the stored key and takes no metadata callback.
        if (playConfig.params.offline) // offline
            return createOfflineDrmSession(offlineKey, baseUrl);
        else
            return createOnlineDrmSession(userAgent, baseUrl);
    }

    @Override
    protected PlayerError createError(d.g.a.b.B exception) {
        final int cgcErrorSource = exception.a;
        final String errSource = cgcErrorSource == 0 ? "source" :
                cgcErrorSource == 1 ? "renderer" : "unexpected";
        int htStatus = -1;
        Exception cause = null;
        String playbackManifest = null, exceptionTrace = null;
        final int errCode;
        switch (exception.a) {
            case 0:
                cause = exception.b();
                // An HTTP data-source failure is split into manifest (URL contains "mpd") and
                // other requests, each with separate codes for 4xx, 5xx and all other statuses.
                if (cause instanceof com.google.android.exoplayer2.upstream.z.c_2) {
                    try {
                        // A missing data spec or URI is tolerated, which leaves playbackManifest
                        // null and falls through to the non-manifest codes.
                        playbackManifest = ((com.google.android.exoplayer2.upstream.z.c_2) cause).b.a.toString();
                    } catch (NullPointerException ignore) { }
                    // read the HTTP status, if any
                    if (cause instanceof com.google.android.exoplayer2.upstream.z.e_2) {
                        com.google.android.exoplayer2.upstream.z.e_2 responseCodeException =
                                (com.google.android.exoplayer2.upstream.z.e_2) cause;
                        // htStatus stays -1 unless the exception carries a response code, and -1
                        // maps to 5130 or 5110.
                        htStatus = responseCodeException.c;
                    }
                    // The check is a plain substring match, so any URL containing "mpd" counts as
                    // a manifest request.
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
                } else if (cause instanceof S) {
                    errCode = 6130;

                } else {
                    errCode = 5110;
                }
                break;

            case 1:
                cause = exception.a();
                if (cause instanceof d.g.a.b.d.t.a_2) {
                    errCode = mapDrmError((d.g.a.b.d.t.a_2) cause);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    errCode = mapCryptoErrorCode((MediaCodec.CryptoException) cause);
                } else {
                    errCode = 6120;
                }
                break;

            // Any error type other than 0 or 1 maps to 6101.
            default:
                cause = exception.c();
                errCode = 6101;
        }

        ErrorInfo errorInfo = new ErrorInfo(errSource,
                htStatus, playbackManifest,
                cause != null ? Log.getStackTraceString(cause) : exceptionTrace);
        Logger.error(TAG, "epError: " + errorInfo.toString() + "--" + Log.getStackTraceString(exception));
        final String errMsg = ErrorMessages.getMessage(errCode);
        return new PlayerError(errCode, errMsg, errorInfo);
    }

    private void parseManifestInfo(@NonNull String metaStr) throws JSONException, NumberFormatException {
        JSONObject meta = new JSONObject(metaStr);
        // The manifest's "title", "description" and "duration" values are stored in otp,
        // playbackToken and errorCount respectively.
        otp = meta.getString("title");
        playbackToken = "NA";
        if (meta.has("description"))
            playbackToken = meta.getString("description");
        // "duration" must be an integer string; "90" gives 90000. A non-numeric value throws
        // NumberFormatException, which onMeta reports as 3100.
        errorCount = Integer.parseInt(meta.getString("duration")) * 1000; //seconds to millis
    }

    @Nullable
    private d.g.a.b.d.w<d.g.a.b.d.B> createOnlineDrmSession(String userAgent, String baseUrl)
            throws d.g.a.b.d.I {
        // Returns null below API 18; callers must accept a missing DRM session manager.
        if (d.g.a.b.l.K.a < 18)
            return null;

        UUID drmSchemeUuid = d.g.a.b.v.d;
        com.google.android.exoplayer2.upstream.v dataSource = new com.google.android.exoplayer2.upstream.v(userAgent);
        d.g.a.b.d.D licenseServer = new d.g.a.b.d.D(baseUrl, true, dataSource);

        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(true,
                playConfig.params, baseUrl, licenseServer, metadataCallback);
        d.g.a.b.d.o<d.g.a.b.d.B> sessionManager =
                new d.g.a.b.d.o<>(drmSchemeUuid, d.g.a.b.d.C.b(drmSchemeUuid), callback, null);
        return sessionManager;
    }

    @Nullable
    private d.g.a.b.d.w<d.g.a.b.d.B> createOfflineDrmSession(byte[] offlineKey, String baseUrl)
            throws d.g.a.b.d.I {
        if (d.g.a.b.l.K.a < 18)
            return null;

        UUID drmSchemeUuid = d.g.a.b.v.d;
        com.google.android.exoplayer2.upstream.v dataSource = new com.google.android.exoplayer2.upstream.v("NA");
        d.g.a.b.d.D licenseServer = new d.g.a.b.d.D(baseUrl, true, dataSource);

        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(true, true,
                playConfig.params, baseUrl, licenseServer, null);
        d.g.a.b.d.o offlineSession =
                new d.g.a.b.d.o<>(drmSchemeUuid, d.g.a.b.d.C.b(drmSchemeUuid), callback, null);
        // The stored offline key is applied before the manager is returned, so playback uses it
        // instead of requesting a new license.
        offlineSession.a(0, offlineKey);
        return offlineSession;
    }

    private void selectTracks(Annotation[] annotations) {
        // The field is read once into a local so a concurrent clear cannot cause a null call
        // between the check and the use.
        final InternalPlayer.AnnotationListener listener = eventListener;
        if (listener != null) {
            listener.onAnnotations(annotations);
        }
    }

    private static int mapDrmError(d.g.a.b.d.t.a_2 cgcDrmException) {
        int errCode;
        Throwable cause = cgcDrmException.getCause();

        // A DRM error with no cause maps to the generic 1250.
        if (cause == null) {
            errCode = 1250;

        } else if (Build.VERSION.SDK_INT >= 18 && cause instanceof NotProvisionedException) {
            errCode = 1253;

        } else if (Build.VERSION.SDK_INT >= 19 && cause instanceof ResourceBusyException) {
            errCode = 6161;

        } else if (cause instanceof HttpMediaDrmCallback.LicenseException) {
            HttpMediaDrmCallback.LicenseException licenseException = (HttpMediaDrmCallback.LicenseException) cause;
            // Request type 2 counts as the initial license request; every other type uses the
            // renewal codes 6177 to 6179.
            boolean initialDrmRequest = licenseException.requestType == 2;
            Throwable causeThrowable = cause.getCause();
            if (causeThrowable instanceof com.google.android.exoplayer2.upstream.z.e_2) {
                int htStatus = ((com.google.android.exoplayer2.upstream.z.e_2) causeThrowable).c;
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
                // A positive code from the license server takes precedence over the HTTP status.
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

        } else if (cause instanceof d.g.a.b.d.E) {
            errCode = 6187;

        } else if (Build.VERSION.SDK_INT >= 21 && cause instanceof MediaDrm.MediaDrmStateException) {
            String msg = cause.getMessage();
            // MediaDrm state errors are classified by substring matching on their message, so
            // changed platform messages fall through to 6156.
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
            // A device that does not support the scheme shares 1250 with the unknown-cause case.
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

            // Unlisted crypto error codes map to 6196.
            default:
                errorCode = 6196;
        }
        return errorCode;
    }
}
