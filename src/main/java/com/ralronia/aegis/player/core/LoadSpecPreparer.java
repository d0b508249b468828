/*
 * Prepares one playback source: it builds a spec string (the offline spec or the encoded token),
 * may open a tracking session, then loads the video meta and chooses a stream type. Online meta is
 * fetched over HTTP from a meta URL ending in the spec; offline meta is read from the OfflineStore
 * on a background HandlerThread. On API 18 and above a CDM info report first runs on its own
 * HandlerThread, and work then returns to the main looper. Results go to PreparerCallback as
 * success with MetaInfo and a stream type, or as an error with an ErrorDescription; once cancel()
 * sets the flag, the main-thread steps return without calling it.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.ralronia.aegis.common.ErrorDescription;
import com.ralronia.aegis.common.meta.MetaFetcher;
import com.ralronia.aegis.common.meta.VideoMeta;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.offline.manifest.OfflineStore;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.util.Utils;
import com.ralronia.aegis.tracking.SessionFactory;
import com.ralronia.aegis.tracking.TrackingSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadSpecPreparer implements MetaFetcher.Callback {

    private final PlayerEvents.PlaybackSource params;
    private final ResumePoint resume;
    private final OfflineStore offlineStore;
    private final boolean offlineEnabled;
    private final PreparerCallback callback;
    private final MetaFetcher metaFetcher;

    /**
     * Stays null when offlineEnabled is false or creation fails; reporting calls still receive it,
     * and their exceptions are caught and logged.
     */
    private TrackingSession session;
    /**
     * Set only by an online load; it goes into HTTP error details and stays null for offline
     * sources.
     */
    private String metaUrl;
    /**
     * Opaque to this class; it is stored in prepare and handed back unchanged in both callback
     * outcomes.
     */
    private Object drmSession;
    /**
     * Checked at the start of prepare and at each step on the main thread, not inside the
     * background tasks.
     */
    private boolean cancelled = false;

    public LoadSpecPreparer(PlayerEvents.PlaybackSource params, ResumePoint resume, OfflineStore offlineStore,
                            boolean offlineEnabled, PreparerCallback callback) {
        this.params = params;
        this.resume = resume;
        this.offlineStore = offlineStore;
        this.offlineEnabled = offlineEnabled;
        this.callback = callback;
        metaFetcher = new MetaFetcher();
    }

    public void prepare(Context context, Object drmSession) {
        // A cancelled preparer cannot be restarted.
        if (cancelled) throw new IllegalStateException();
        this.drmSession = drmSession;

        String spec;
        try {
            spec = getSpecPayload(params);
        }
        catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
            ErrorInfo detail = new ErrorInfo("InvalidPI", -1, null, e.getMessage());
            int errorCode = 4101;
            PlayerError error = new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), detail);
            reportSpecError(error, null);
            return;
        }

        // The session is opened only when offlineEnabled is set; if creation fails it is logged
        // and preparation goes on without one.
        if (offlineEnabled) {
            try {
                session = SessionFactory.create(context, spec, params.token, params.videoId, params.accountId,
                        !params.offline, SessionFactory.getClientInfo(context), null);
            } catch (TrackingSession.CreateException e) {
                Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
            }
        }

        // run this on separate thread
        if (Build.VERSION.SDK_INT >= 18) {
            // HandlerThread.quitSafely still delivers messages already queued, so the posted task
            // runs once and then the thread ends; prepareSession posts back to the main looper.
            HandlerThread handlerThread = new HandlerThread("LoadSpecPreparer-cdm");
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(() -> prepareSession(spec));
            handlerThread.quitSafely();
        }
        else {
            // Below API 18 the CDM report is skipped and loading starts on the calling thread.
            startLoad(spec);
        }
    }

    /**
     * Stops any meta fetch in progress; later main-thread steps return without calling the
     * callback.
     */
    public void cancel() {
        cancelled = true;
        metaFetcher.cancel();
    }
    @Override
    public void onMetaReceived(Object tag, int statusCode, String meta) {
        Utils.log("LoadSpecPreparer", "received");
        // Checked after logging so that a response arriving after cancel() is dropped.
        if (cancelled) return;
        handleMeta(meta);
    }
    @Override
    public void onMetaFailed(Object tag, int statusCode, String meta, Throwable error) {
        Utils.logError("LoadSpecPreparer", "not received " + (error != null ? error.toString() : ""));
        if (cancelled) return;
        reportHttpError(statusCode, meta, error);
    }

    private void startLoad(String spec) {
        // Offline meta is loaded on a HandlerThread that ends through quitSafely, an API 18
        // method, so lower levels throw instead.
        if (params.offline) {
            if (Build.VERSION.SDK_INT >= 18) {
                loadOnHandlerThread(params.offlineSpec);
            }
            else {
                throw new RuntimeException("Api level " + Build.VERSION.SDK_INT + " not supported");
            }
        }
        else {
            // The spec is appended directly to the base URL, which a system property can override;
            // a spec of "abc" yields base + "abc".
            metaUrl = System.getProperty("ahlquran.meta_url", "https://dev.ralronia.com/api/meta/") + spec;
            metaFetcher.fetch(metaUrl, params, this);
        }
    }

    // called on a background thread; always continues on the main thread
    private void prepareSession(String spec) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            EventReporter.reportAcdc(session, Utils.getCdmInfo());
        }
        catch (Exception e) {
            Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
        }
        finally {
            // Posted from finally so that loading resumes even when the CDM report throws.
            mainHandler.post(() -> resumeLoad(spec));
        }
    }

    // called on main thread after session prep
    private void resumeLoad(String spec) {
        // A cancel() made during the background step stops here, before any fetch.
        if (cancelled) return;
        startLoad(spec);
    }

    // picks the stream type for the meta and hands the result to the callback
    private void handleMeta(String meta) {
        try {
            // Tracking updates are best-effort; a failure is logged and stream selection still
            // happens.
            updateSessionInfo(session, meta, params);
        }
        catch (Exception e) {
            Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
        }

        StreamType selectedType;
        if (params.offline) {
            // Offline playback is always DASH, and the meta's tech list is not consulted.
            selectedType = StreamType.DASH;
        }
        else {
            try {
                selectedType = selectStreamType(meta, params.streamTypes);
            }
            catch (JSONException e) {
                Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
                reportParseError(e, meta);
                return;
            }
        }
        // null means no allowed tech can play on this device; this is reported as code 1220.
        if (selectedType == null) {
            reportUnsupported(meta);
            return;
        }

        try {
            EventReporter.reportRaw(session, selectedType.getValue());
        } catch (Exception e) {
            Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
        }

        int resumePosition = 0;
        String resumeMessage = null;
        // The position is cast to int and contentId is passed as the resume message; with no
        // ResumePoint the position is 0 and there is no message.
        if (resume != null) {
            resumePosition = (int) resume.position;
            resumeMessage = resume.contentId;
        }
        String dashCfg = null;
        // Only offline DASH gets extra config, a JSON with the stored manifest path and key set
        // id; a missing or unreadable entry is reported as 6102.
        if (StreamType.DASH == selectedType && params.offline) {
            try {
                dashCfg = buildOfflineParams(offlineStore, params.offlineSpec);
            }
            catch (JSONException | SQLiteException | IllegalStateException e) {
                Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
                reportFailure(e, meta);
                return;
            }
        }
        PlayerListener.MetaInfo metaInfo = new PlayerListener.MetaInfo(params, meta, resumePosition,
                resumeMessage, null, dashCfg);
        callback.onPrepareSuccess(drmSession, metaInfo, selectedType, session);
    }

    // background thread handler
    private void loadOfflineMeta(String videoId) {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        String meta = null;
        Exception error = null;
        try {
            // The meta and any exception are captured here and then posted, so reporting and the
            // callback run on the main thread.
            meta = offlineStore.getMeta(videoId);
            Utils.log("LoadSpecPreparer", "got : " + meta);
        }
        catch (Exception e) {
            error = e;
            Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e));
        }

        // A null meta with no exception is also treated as an error, and its detail names
        // "NoOfflineMeta".
        if (meta != null) {
            final String finalMeta = meta;
            mainHandler.post(() -> processMeta(finalMeta));
        }
        else {
            final Exception finalError = error;
            mainHandler.post(() -> reportError(finalError));
        }
    }

    // main thread callback
    private void processMeta(String meta) {
        if (cancelled) return;
        handleMeta(meta);
    }

    // main thread callback
    private void reportError(Exception error) {
        if (cancelled) return;
        reportMetaError(error);
    }

    // loads the offline meta on a new background thread
    private void loadOnHandlerThread(String metaId) {
        // Uses the same pattern as the CDM thread: one task is posted, then quitSafely lets it run
        // before the thread ends.
        HandlerThread metaLoadHandlerThread = new HandlerThread("LoadSpecPreparer");
        metaLoadHandlerThread.start();
        new Handler(metaLoadHandlerThread.getLooper()).post(() -> loadOfflineMeta(metaId));
        metaLoadHandlerThread.quitSafely();
    }

    private void reportUnsupported(String response) {
        Utils.logError("LoadSpecPreparer", "not supported");
        ErrorInfo detail = new ErrorInfo("UnsupportedTech", -1, null, null);
        int errorCode = 1220;
        PlayerError error = new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), detail);
        reportSpecError(error, response);
    }

    private void reportFailure(Exception ex, String response) {
        String errorName = ex.getClass().getSimpleName();
        ErrorInfo detail = new ErrorInfo(errorName, -1, null, ex.getMessage());
        int errorCode = 6102;
        PlayerError error = new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), detail);
        reportSpecError(error, response);
    }

    /**
     * A JSONException maps to 3100; anything else, including null, maps to 5120.
     */
    private void reportMetaError(Exception ex) {
        int errorCode = 5120;
        PlayerError error;
        if (ex instanceof JSONException) {
            errorCode = 3100;
        }
        // generic meta error
        ErrorInfo detail = new ErrorInfo(ex != null ? ex.getClass().getSimpleName() : "NoOfflineMeta", -1,
                null, ex != null ? ex.getMessage() : null);
        error = new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), detail);
        reportSpecError(error, null);
    }

    /**
     * Status ranges are tested before the exception type: 404 gives 5122 even with an IOException,
     * and 503 gives 5123. A status outside 400 to 599 with an IOException gives 5124, otherwise
     * 5120.
     */
    private void reportHttpError(int statusCode, String response, Throwable error) {
        int errorCode = 5120;
        if (statusCode >= 400 && statusCode < 500) {
            errorCode = 5122;
        }
        else if (statusCode >= 500 && statusCode < 600) {
            errorCode = 5123;
        }
        else if (error instanceof IOException) {
            errorCode = 5124;
        }
        ErrorInfo detail = new ErrorInfo(error != null ? error.getClass().getSimpleName() : "MetaFetchFailure",
                statusCode, metaUrl, response);
        PlayerError playerError = new PlayerError(errorCode, ErrorMessages.getMessage(errorCode), detail);
        reportSpecError(playerError, null);
    }

    /**
     * When the exception has no message, the ErrorMessages text for 3100 is used, and that text
     * also becomes the PlayerError message.
     */
    private void reportParseError(Exception ex, String response) {
        String message = ex.getMessage();
        if (message == null || message.length() == 0) message = ErrorMessages.getMessage(3100);
        ErrorInfo detail = new ErrorInfo(ex.getClass().getSimpleName(), -1, null, message);
        int errorCode = 3100;
        PlayerError error = new PlayerError(errorCode, message, detail);
        reportSpecError(error, response);
    }

    /**
     * Every error path ends here: the load error is reported best-effort, then an ErrorDescription
     * is built from the code, message and the detail's status code.
     */
    private void reportSpecError(PlayerError error, String metaPayload) {
        try { EventReporter.reportLoadError(session, metaPayload, "LoadSpecPreparer", error); }
        catch (Exception e) { Utils.logError("LoadSpecPreparer", Log.getStackTraceString(e)); }
        ErrorDescription exception = new ErrorDescription(error.code, error.message,
                error.detail.statusCode);
        callback.onPrepareError(drmSession, exception);
    }

    /**
     * Walks the allowed techs in the order Utils.filterStreamTypes returns and stops at the first
     * playable one. "hlse" is always taken, and "dash" is taken unless the meta has DRM info and
     * the device lacks DRM support; other names are skipped. For example ["dash","hlse"] with DRM
     * meta on an unsupported device gives HLSE.
     */
    private static StreamType selectStreamType(String mpd, String[] streamTypes) throws JSONException {
        VideoMeta meta = new VideoMeta(mpd);
        String[] available = Utils.filterStreamTypes(meta.getTechs(), streamTypes);
        Utils.log("LoadSpecPreparer", Arrays.toString(available));
        for (String streamType : available) {
            if ("dash".equals(streamType)) {
                boolean useWidevine = false;
                // A JSONException while reading DRM info counts as no DRM.
                try { if (meta.getDrmInfo() != null) useWidevine = true; }
                catch (JSONException ignore) {}
                if (useWidevine) {
                    if (Utils.isDrmSupported()) return StreamType.DASH;
                }
                else {
                    return StreamType.DASH;
                }
            }
            else if ("hlse".equals(streamType)) {
                return StreamType.HLSE;
            }
        }
        return null;
    }

    private static String buildOfflineParams(OfflineStore offlineStore, String videoId)
            throws JSONException, SQLiteException, IllegalStateException {
        // A missing key set id or manifest path throws IllegalStateException, which handleMeta
        // reports as 6102.
        String ks = offlineStore.getKeySetId(videoId);
        String manifestFile = offlineStore.getManifestPath(videoId);
        if (ks == null || manifestFile == null) {
            throw new IllegalStateException("Invalid entry");
        }
        JSONObject offlineParams = new JSONObject();
        offlineParams.put("ext_manf", manifestFile);
        offlineParams.put("ext_kt", "ksid");
        offlineParams.put("ext_k", ks);

        return offlineParams.toString();
    }

    private static String getSpecPayload(PlayerEvents.PlaybackSource params) throws UnsupportedEncodingException,
            JSONException, IllegalArgumentException {
        // Builds the same spec that updateSessionInfo rebuilds for its event.
        return params.offline ? params.offlineSpec : Utils.encodeToken(params.token);
    }

    private static void updateSessionInfo(TrackingSession session, String metaDoc,
                                          PlayerEvents.PlaybackSource params)
            throws JSONException, UnsupportedEncodingException, IllegalArgumentException {
        // Does nothing without a tracking session.
        if (session == null) return;
        EventReporter.reportMeta(session, metaDoc);

        String spec = params.offline ? params.offlineSpec : Utils.encodeToken(params.token);
        VideoMeta meta = new VideoMeta(metaDoc);
        String[] serverGeoCodes = new String[0];
        // A tech list that fails to parse is reported as an empty array.
        try { serverGeoCodes = meta.getTechs(); } catch (JSONException ignore) {}
        long duration = meta.getDuration();
        // Converts milliseconds to whole seconds and treats a non-positive duration as 0; 90500
        // gives 90.
        int durationInSeconds = duration > 0 ? (int) (duration / 1000) : 0;

        EventReporter.reportEvent(session, spec, meta.getMediaInfo(), durationInSeconds, serverGeoCodes);
    }

    /**
     * Both methods receive the drmSession that was passed to prepare.
     */
    interface PreparerCallback {

        void onPrepareSuccess(Object drmSession, PlayerListener.MetaInfo metaInfo, StreamType streamType,
                              TrackingSession session);

        void onPrepareError(Object drmSession, ErrorDescription error);
    }
}
