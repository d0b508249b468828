/*
 * Plays HLS streams as a BaseExoPlayer subclass: it fetches a meta response over HTTP and builds
 * an HLS media source merged with sideloaded WebVTT subtitle tracks. applySource collects subtitle
 * tracks into pendingEvents, installs a process-wide cookie manager and posts loadMeta to a
 * private network thread. fetchMeta base64-decodes the response, sets targetUrl and the inherited
 * playback fields, then sends the inherited handler message 2 on success or message 1 with a
 * PlayerError on failure. createMediaSource reads the targetUrl and pendingEvents set by these
 * steps. createError maps ExoPlayer failures to numeric codes using the error type, the request
 * URL and the HTTP status.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.media.VideoInfo;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.media.internal.ManifestParser;
import com.ralronia.aegis.player.core.model.Annotation;
import com.ralronia.aegis.player.core.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HlsPlayer extends BaseExoPlayer {

    /**
     * Shared by all instances. It accepts cookies only from the server that set them, and it
     * becomes the JVM default handler only when no default is already set.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Runs the blocking meta request off the main thread; quit in release, so no instance can be
     * reused after release.
     */
    private final HandlerThread networkThread = new HandlerThread("VdoHls:NetworkThread");
    /**
     * Bound to networkThread's looper, so work posted here runs on that thread in the order it was
     * posted.
     */
    private final Handler networkHandler;

    /**
     * Set from the meta "url" field; it stays null until meta loads and is set back to null by
     * stop.
     */
    private String targetUrl;
    private String metaJson;

    public HlsPlayer(Context ctx, SurfaceView surfaceView, Analytics analytics) {
        super(ctx, surfaceView, analytics);
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not alive.
        networkThread.start();
        networkHandler = new Handler(networkThread.getLooper());
    }

    @Override
    protected MediaSource createMediaSource(DataSource.Factory dataSourceFactory,
                                            MediaSourceEventListener listener,
                                            Handler mainHandler) {
        // create a HLS video source
        Uri videoUri = Uri.parse(targetUrl);
        MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUri));
        videoSource.addEventListener(mainHandler, listener);

        // sideload subtitle tracks as well
        if (pendingEvents.isEmpty()) {
            return videoSource;
        }
        try {
            List<MediaSource> subtitleSources = new ArrayList<>();
            for (ManifestParser.SubtitleTrack state : pendingEvents) {
                Uri subtitleUri = Uri.parse(state.url);
                // Each track becomes a single-sample source with MIME type text/vtt, no selection
                // flags and the track's language.
                MediaItem.SubtitleConfiguration subtitleFormat = new MediaItem.SubtitleConfiguration.Builder(subtitleUri).setMimeType("text/vtt")
                        .setSelectionFlags(0).setLanguage(state.language).build();
                MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(subtitleFormat, -9223372036854775807L);
                subtitleSources.add(subtitleSource);
            }

            // The video source goes at index 0 and the subtitles follow in list order; for
            // example, two tracks give an array of three. MergingMediaSource plays them together.
            MediaSource[] mediaSources = new MediaSource[subtitleSources.size() + 1];
            mediaSources[0] = videoSource;
            for (int i = 0; i < subtitleSources.size(); i++) {
                mediaSources[i + 1] = subtitleSources.get(i);
            }
            return new MergingMediaSource(mediaSources);
        } catch (Exception e) {
            Logger.error("VdoHls", Log.getStackTraceString(e));
            return videoSource;
        }
    }

    @Override
    protected DrmSessionManager createDrmSessionManager(String licenseServerUrl) {
        // No DRM session manager is supplied for HLS.
        return null;
    }

    @Override
    protected void clearCache() {
    }

    @Override
    public void release() {
        super.release();
        // The thread quits after super.release; a loadMeta still waiting in its queue is dropped
        // instead of run.
        networkThread.quit();
    }

    @Override
    public void stop() {
        super.stop();
        targetUrl = null;
        metaJson = null;
    }

    @Override
    protected void applySource(PlayerListener.MetaInfo metaInfo) {
        // populate sidload subtitle list
        try {
            // The list is cleared first so that tracks from an earlier source do not carry over;
            // when skipSubtitles is set, it stays empty.
            pendingEvents.clear();
            if (!metaInfo.source.skipSubtitles) {
                ManifestParser manifestParser = new ManifestParser(metaInfo.meta);
                manifestParser.addSubtitleTracks(pendingEvents);
            }
        } catch (JSONException e) {
            Logger.error("VdoHls", Log.getStackTraceString(e));
        }

        // install cookie handler, to persist cookies returned with meta
        installCookieHandler();

        // load meta on network thread and dispatch callback
        networkHandler.post(() -> loadMeta(metaInfo));
    }

    private void fetchMeta(String otp) throws IOException, JSONException {

        // The base URL comes from a system property with a built-in fallback, and the otp is
        // appended as the "o" query parameter.
        String urlStr = System.getProperty("ahlquran.hlsmeta_url", "https://meta-api.example/a/") + "?p=hls&o=" + otp;
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // getResponseCode sends the blocking request; this method is reached only through
        // loadMeta, which runs on the network thread.
        final int responseCode = conn.getResponseCode();
        Logger.debug("VdoHls", "response code = " + responseCode);
        if (responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer response = new StringBuffer();
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            String responseEnc = response.toString();
            // The body is base64 text, joined into one string by readLine; the decoded bytes are
            // turned into a string with the platform default charset and kept in metaJson for the
            // hlsMeta report.
            String responseString = new String(android.util.Base64.decode(responseEnc, android.util.Base64.DEFAULT));
            Logger.debug("response_decoded", responseString);
            metaJson = responseString;
            JSONObject responseJson = new JSONObject(responseString);
            // extract video URL from response
            String targetUrl = responseJson.getString("url");
            Logger.debug("targetUrl", targetUrl);
            this.targetUrl = targetUrl;
            // The url, id, title and duration fields are required and throw JSONException when
            // absent, which loadMeta reports as code 3100; description is optional and defaults to
            // "NA".
            this.videoId = responseJson.getString("id");
            this.otp = responseJson.getString("title");
            this.playbackToken = responseJson.has("description")
                    ? responseJson.getString("description") : "NA";
            // duration is read as a string and multiplied by 1000, so "95" gives 95000; a
            // non-numeric value throws NumberFormatException, which loadMeta also handles.
            this.errorCount = Integer.parseInt(responseJson.getString("duration")) * 1000;
            drmInfo = new VideoInfo(1, videoId, this.otp, playbackToken, errorCount);

            // report annotations
            try {
                if (responseJson.has("annotations")) {
                    String annotationsActual = responseJson.getString("annotations");
                    parseAnnotations(annotationsActual);
                }
            } catch (Exception e) {
                Logger.error("VdoHls", Log.getStackTraceString(e));
            }

            // report the raw meta as 'hlsMeta'
            try {
                reportHlsMeta(metaJson);
            } catch (Exception e) {
                Logger.error("VdoHls", Log.getStackTraceString(e));
            }

            // store cookies from response
            storeCookies(conn.getHeaderFields());
            // signal that meta has been loaded
            handler.obtainMessage(2).sendToTarget();
        } else {
            Logger.debug("VdoHls", "meta call failed: " + responseCode);
            // The status is mapped by class: 4xx gives 5122, 5xx gives 5123, and anything else,
            // such as a 3xx, gives 5120. For example, 404 gives 5122.
            int vdoCode;
            if (responseCode >= 400 && responseCode < 500) {
                vdoCode = 5122;
            } else if (responseCode >= 500 && responseCode < 600) {
                vdoCode = 5123;
            } else {
                vdoCode = 5120;
            }
            String errorMsg = ErrorMessages.getMessage(vdoCode);
            InputStream errorStream = conn.getErrorStream();
            String response = null;
            // the error stream is null when the server sent no body
            if (errorStream != null) {
                try {
                    response = readStream(errorStream);
                } catch (IOException e) {
                    Logger.error("VdoHls", Log.getStackTraceString(e));
                    response = "metaError";
                }
            }

            // The error records the full request URL and the error body, which is stored as "NA"
            // when there was none.
            ErrorInfo errorInfo = new ErrorInfo("metaError", responseCode, urlStr, response);
            handler.obtainMessage(1, new PlayerError(vdoCode, errorMsg, errorInfo))
                    .sendToTarget();
        }
    }

    private void parseAnnotations(String annotationsJson) throws JSONException {
        // An empty array posts nothing; otherwise selectTracks runs through the handler and passes
        // the annotations on to eventListener.
        Annotation[] annotations = Logger.toAnnotations(annotationsJson);
        if (annotations.length == 0) return;
        handler.post(() -> selectTracks(annotations));
    }

    private void installCookieHandler() {
        // An existing default handler is left in place; storeCookies later casts whatever handler
        // is the default to CookieManager.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    private void loadMeta(PlayerListener.MetaInfo metaInfo) {
        // Runs on the network thread. Each failure becomes message 1 with a PlayerError, status -1
        // and no URL: IOException gives 5124, and JSON or number errors give 3100.
        try {
            fetchMeta(metaInfo.source.otpValue);
        } catch (IOException e) {
            Logger.error("VdoHls", "meta data error: " + Log.getStackTraceString(e));
            String errorMsg = ErrorMessages.getMessage(5124);
            ErrorInfo errorInfo = new ErrorInfo("IOException", -1,
                    null, e.getMessage());
            handler.obtainMessage(1, new PlayerError(5124, errorMsg,
                    errorInfo)).sendToTarget();
        } catch (JSONException | NumberFormatException e) {
            Logger.error("VdoHls", "meta data error: " + Log.getStackTraceString(e));
            String errorMsg = ErrorMessages.getMessage(3100);
            ErrorInfo errorInfo = new ErrorInfo("JSONException", -1,
                    null, e.getMessage());
            handler.obtainMessage(1, new PlayerError(3100, errorMsg,
                    errorInfo)).sendToTarget();
        }
    }

    @Override
    protected PlayerError createError(ExoPlaybackException e) {
        final int code;
        String type;
        String url = null;
        String response = null;
        int statusCode = -1;
        Throwable cause;

        // Types 0 and 1 are ExoPlaybackException's source and renderer types; every other type
        // falls to the default branch.
        switch (e.type) {
            case 0: {
                type = "source";
                cause = e.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    HttpDataSource.HttpDataSourceException sourceException =
                            (HttpDataSource.HttpDataSourceException) cause;
                    try {
                        // A NullPointerException from a missing dataSpec or uri is swallowed, so
                        // url stays null.
                        url = sourceException.dataSpec.uri.toString();
                    } catch (NullPointerException ignored) {
                    }

                    // statusCode stays -1 unless the cause is an InvalidResponseCodeException.
                    if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                        HttpDataSource.InvalidResponseCodeException invalidResponseCodeException =
                                (HttpDataSource.InvalidResponseCodeException) e.getSourceException();
                        statusCode = invalidResponseCodeException.responseCode;
                    }

                    // URLs that contain "m3u8" get the 513x codes and other URLs get the 511x
                    // codes; within each group, 4xx ends in 2, 5xx ends in 3 and any other status
                    // ends in 0. Examples: 403 on an m3u8 URL gives 5132, 503 on another URL gives
                    // 5113, and status -1 gives 5130 or 5110.
                    if (url != null && url.contains("m3u8")) {
                        if (statusCode >= 400 && statusCode < 500) {
                            code = 5132;
                        } else if (statusCode >= 500 && statusCode < 600) {
                            code = 5133;
                        } else {
                            code = 5130;
                        }
                    } else {
                        if (statusCode >= 400 && statusCode < 500) {
                            code = 5112;
                        } else if (statusCode >= 500 && statusCode < 600) {
                            code = 5113;
                        } else {
                            code = 5110;
                        }
                    }
                } else if (cause instanceof ParserException) {
                    // Parser failures get 6130 whatever the URL.
                    code = 6130;
                } else {
                    code = 5110;
                }
                break;
            }
            case 1: {
                type = "renderer";
                code = 6120;
                cause = e.getRendererException();
                break;
            }
            default: {
                type = "unexpected";
                code = 6101;
                cause = e.getUnexpectedException();
                break;
            }
        }

        if (cause != null) {
            // The cause's stack trace is stored as the response text of the ErrorInfo.
            response = Log.getStackTraceString(cause);
        }
        ErrorInfo errorInfo = new ErrorInfo(type, statusCode, url, response);
        Logger.error("VdoHls", "epError: " + errorInfo.toString() + "--" + Log.getStackTraceString(e));
        String errorMsg = ErrorMessages.getMessage(code);
        return new PlayerError(code, errorMsg, errorInfo);
    }

    /**
     * Reads every line, joins them with no separators and closes the reader.
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuffer stringRes = new StringBuffer();
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            stringRes.append(inputLine);
        }
        reader.close();
        return stringRes.toString();
    }

    private void reportHlsMeta(String hlsMeta) {
        // sessionReporter is inherited; nothing is logged when it is null.
        if (sessionReporter != null) sessionReporter.logEvent("hlsMeta", hlsMeta);
    }

    private void selectTracks(Annotation[] annotations) {
        if (eventListener != null) {
            eventListener.onAnnotations(annotations);
        }
    }

    private void storeCookies(Map<String, List<String>> responseHeaders) {
        if (responseHeaders == null) return;
        // This local variable hides the static field and holds whichever handler is currently the
        // default.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        // extract cookies from response
        List<String> rawCookies = responseHeaders.get("Set-Cookie");
        if (rawCookies == null) return;
        for (String rawCookie : rawCookies) {
            // Only the first cookie parsed from each Set-Cookie value is kept, and it is added to
            // the store with a null URI.
            HttpCookie cookie = HttpCookie.parse(rawCookie).get(0);
            cookieManager.getCookieStore().add(null, cookie);
        }
    }
}
