/*
 * Supplies DRM license and provisioning responses for ExoPlayer. Key requests either go straight
 * to a delegate callback or, in wrapped mode, are packed into a JSON token and POSTed to a license
 * URL. In wrapped mode the base64 "license" field of the JSON reply is decoded into the key
 * response. A blocked instance fails key requests with KeysExpiredException before any delegate or
 * network call. Failures other than MediaDrmCallbackException leave the public methods inside one,
 * and HTTP and I/O failures first become LicenseException carrying a type, a server error code and
 * an HTTP status.
 */
package com.ralronia.aegis.player.core;

import android.annotation.TargetApi;
import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(18)
class HttpMediaDrmCallback implements MediaDrmCallback {

    /**
     * Receives the raw body of each successful wrapped license POST before it is parsed, so the
     * listener sees it even when the JSON later proves invalid.
     */
    interface ResponseCallback {

        void onLicenseReceived(String response);
    }

    private final String url;
    private final MediaDrmCallback delegate;
    private final boolean wrapped;
    private final PlayerEvents.PlaybackSource keyParams;
    /**
     * When true, key requests fail at once; provisioning still goes to the delegate.
     */
    private final boolean blocked;
    private final ResponseCallback listener;

    HttpMediaDrmCallback(boolean wrapped, PlayerEvents.PlaybackSource keyParams, String url, MediaDrmCallback delegate,
                         ResponseCallback listener) {
        // Shorthand that always builds an unblocked instance.
        this(false, wrapped, keyParams, url, delegate, listener);
    }

    HttpMediaDrmCallback(final boolean blocked, boolean wrapped, PlayerEvents.PlaybackSource keyParams, String url,
                                MediaDrmCallback delegate, ResponseCallback listener) {
        // Wrapped mode needs keyParams for the token and a URL to POST to; unwrapped mode never
        // reads keyParams and reads url only for the error DataSpec, where null is handled.
        if (wrapped && (keyParams == null || Utils.isEmpty(url))) {
            throw new IllegalArgumentException("invalid wrapped params");
        }

        this.blocked = blocked;
        this.url = url;
        this.wrapped = wrapped;
        this.keyParams = keyParams;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        try {
            return requestKey(uuid, request);
        }
        catch (MediaDrmCallbackException e) {
            // Rethrown as is so a callback exception is not nested inside another one.
            throw e;
        }
        catch (Exception e) {
            // KeysExpiredException, LicenseException, JSON errors and base64 decode failures all
            // reach the player as the cause of one MediaDrmCallbackException.
            throw wrap(e);
        }
    }

    // 2.19 lets a callback throw only MediaDrmCallbackException, so other failures travel as its cause.
    private MediaDrmCallbackException wrap(Exception e) {
        // The DataSpec points at the license URL when there is one, else Uri.EMPTY; no response
        // headers and a loaded byte count of 0 are reported.
        return new MediaDrmCallbackException(new DataSpec(url != null ? Uri.parse(url) : Uri.EMPTY), Uri.EMPTY, Collections.emptyMap(), 0, e);
    }

    private byte[] requestKey(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        // Raised outside the try, so the blocked case is never turned into a LicenseException.
        if (blocked) throw new KeysExpiredException();
        try {
            if (!wrapped) return delegate.executeKeyRequest(uuid, request);

            // wrapped mode: the key request is sent as a token to the license url
            JSONObject payload = new JSONObject();
            // The token combines keyParams with the raw key request bytes from the DRM.
            payload.put("token", Utils.createToken("wv", keyParams, request.getData()));
            String response = postRequest(payload.toString());
            if (listener != null) listener.onLicenseReceived(response);
            JSONObject responseJson = new JSONObject(response);
            // getString throws JSONException if the reply has no "license" field, which
            // executeKeyRequest then wraps.
            return Base64.decode(responseJson.getString("license"), Base64.NO_WRAP);
        }
        catch (IOException e) {
            // I/O failures of the POST become a playback-license error with code and status -1; a
            // LicenseException thrown by postRequest is not an IOException and passes through
            // unchanged.
            throw new LicenseException(LicenseException.TYPE_PLAYBACK_LICENSE, e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return delegate.executeProvisionRequest(uuid, request);
        }
        catch (Exception e) {
            // Any provisioning failure is tagged TYPE_PROVISIONING before it is wrapped.
            throw wrap(new LicenseException(LicenseException.TYPE_PROVISIONING, e));
        }
    }

    /**
     * Sends the payload as a UTF-8 JSON body and returns the reply body only for status 200; any
     * other status throws a LicenseException that carries that status.
     */
    protected String postRequest(String payload) throws IOException, LicenseException {
        URL urlObj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
        out.write(payload);
        out.flush();
        out.close();
        conn.connect();

        int status = conn.getResponseCode();
        // The body is read before the status check so that an error body is available for the 403
        // case.
        String response = readResponse(conn);
        if (status == HttpURLConnection.HTTP_OK) return response;

        Exception cause = null;
        int errorCode = -1;
        String errorDetail = null;
        // Only a 403 body is searched for a server "code" and "message"; for example
        // {"code":12,"message":"x"} gives errorCode 12. Other statuses keep -1 and no detail.
        if (status == HttpURLConnection.HTTP_FORBIDDEN) {
            try {
                JSONObject body = new JSONObject(response);
                if (body.has("code")) errorCode = body.getInt("code");
                if (body.has("message")) errorDetail = body.getString("message");
            }
            catch (JSONException | NullPointerException e) {
                cause = e;
            }
        }

        throw new LicenseException(LicenseException.TYPE_PLAYBACK_LICENSE, errorCode, errorDetail, status, cause);
    }

    /**
     * Reads from the input stream for 2xx codes and from the error stream otherwise, joining lines
     * without their breaks, so "a\nb" becomes "ab".
     */
    private static String readResponse(HttpURLConnection conn) throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedInputStream is;
        if (String.valueOf(conn.getResponseCode()).startsWith("2")) {
            is = new BufferedInputStream(conn.getInputStream());
        }
        else {
            is = new BufferedInputStream(conn.getErrorStream());
        }

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String inputLine;
        while ((inputLine = br.readLine()) != null) {
            sb.append(inputLine);
        }
        is.close();
        return sb.toString();
    }

    /**
     * errorType holds one of the TYPE_ constants; -1 in errorCode or httpStatus means no server
     * code or HTTP status was available.
     */
    static class LicenseException extends Exception {

        static final int TYPE_PROVISIONING = 1;
        static final int TYPE_PLAYBACK_LICENSE = 2;

        public final int errorType;
        public final int errorCode;
        public final int httpStatus;

        LicenseException(int errorType, Throwable cause) {
            this(errorType, -1, null, -1, cause);
        }

        LicenseException(int errorType, int errorCode, String message, int httpStatus, Throwable cause) {
            super(cause);
            this.errorType = errorType;
            this.errorCode = errorCode;
            this.httpStatus = httpStatus;
        }
    }
}
