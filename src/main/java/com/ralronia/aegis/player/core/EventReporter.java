/*
 * Static helpers that turn player happenings into Analytics calls; each reporting method does
 * nothing when the Analytics instance is null. Simple events pass a status string to logEvent,
 * while richer ones build a JSONObject and pass it as a string. Both error reporters send logError
 * a state object built by errorJson together with a detail object. mapState is a pure helper that
 * turns player flags into a numeric state.
 */
package com.ralronia.aegis.player.core;

import com.ralronia.aegis.analytics.Analytics;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.player.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventReporter {

    /**
     * Reports a player event. Since this class maintains no state, this
     * method can be called at any time.
     */
    static void reportEvent(Analytics analytics, String type, String text, int time, String[] labels) {
        if (analytics != null) {
            analytics.logPlayerEvent(type, text, time, labels);
        }
    }

    static void reportStatus(Analytics analytics, String status) {
        if (analytics != null) {
            analytics.logEvent(status, null);
        }
    }

    static void reportMeta(Analytics analytics, String meta) {
        if (analytics != null) {
            analytics.logEvent("gotMeta", meta);
        }
    }

    static void reportRaw(Analytics analytics, String raw) {
        if (analytics != null) {
            analytics.logRaw(raw);
        }
    }

    static void reportTags(Analytics analytics, String otp) {
        if (analytics != null) {
            try {
                // otp is parsed as JSON with an optional "userId" string and an optional "tags"
                // array; a missing or empty array passes null as the tags.
                JSONObject rootJson = new JSONObject(otp);
                String userId = rootJson.has("userId") ? rootJson.getString("userId") : null;
                JSONArray tagsJson = rootJson.has("tags") ? rootJson.getJSONArray("tags") : null;
                int numTags = tagsJson != null ? tagsJson.length() : 0;
                String[] tags = numTags > 0 ? new String[numTags] : null;
                if (tags != null) {
                    for (int i = 0; i < tags.length; i++) {
                        tags[i] = tagsJson.getString(i);
                    }
                }
                analytics.setUserTags(userId, tags);
            } catch (JSONException ignore) {
            }
            // This runs even when the JSON was malformed and setUserTags was skipped, so the raw
            // string is always logged as "tags".
            analytics.logEvent("tags", otp);
        }
    }

    static void reportVideoCdc(Analytics analytics, String cdc) throws JSONException {
        if (analytics != null) {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("cdc", cdc);
            analytics.logEvent("vcdc", jsonObj.toString());
        }
    }

    static void reportVideoSize(Analytics analytics, int w, int h, float pixelRatio)
            throws JSONException {
        if (analytics != null) {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("w", w);
            jsonObj.put("h", h);
            jsonObj.put("pr", pixelRatio);
            analytics.logEvent("vsize", jsonObj.toString());
        }
    }

    static void reportLoaded(Analytics analytics) {
        reportStatus(analytics, "loaded");
    }

    static void reportLoadError(Analytics analytics, String loadedMeta, String errorClass,
                                PlayerError error)
            throws JSONException {
        if (analytics == null) return;
        // Unlike reportError, this detail object also carries errorClass and, when present, the
        // loaded meta string.
        JSONObject errorJson = new JSONObject();
        errorJson.put("name", error.detail.name);
        errorJson.put("errorCode", error.code);
        errorJson.put("errorClass", errorClass);
        if (loadedMeta != null) {
            errorJson.put("meta", loadedMeta);
        }
        errorJson.put("statusCode", error.detail.statusCode);
        errorJson.put("url", error.detail.url);
        // The response body is passed through Logger.truncate with a limit of 1000 before it is
        // added.
        errorJson.put("response", Logger.truncate(error.detail.response, 1000));
        // errorJson(error.code) supplies the state object, and "loadError" names the event.
        analytics.logError(errorJson(error.code), "loadError", errorJson.toString());
    }

    static void reportBuffering(Analytics analytics, boolean isBuffering) {
        if (analytics != null) {
            reportStatus(analytics, isBuffering ? "bufferStart" : "bufferStop");
        }
    }

    static void reportSeek(Analytics analytics, boolean isSeekStart, int targetPos)
            throws JSONException {
        if (analytics != null) {
            JSONObject dataJson = new JSONObject();
            dataJson.put("target", targetPos);
            // The flag picks the event name, and the target position is stored under "target" in
            // both cases.
            analytics.logEvent(isSeekStart ? "seekStart" : "seekComplete", dataJson.toString());
        }
    }

    static void reportCdmProperties(Analytics analytics, JSONObject cdmPropsJson) {
        if (analytics != null) {
            analytics.logEvent("cdmProperties", cdmPropsJson.toString());
        }
    }

    static void reportLicenseDuration(Analytics analytics, long licenseDuration,
                                      long playbackDuration)
            throws JSONException {
        if (analytics != null) {
            JSONObject dataJson = new JSONObject();
            dataJson.put("license", licenseDuration);
            dataJson.put("playback", playbackDuration);
            analytics.logEvent("licenseDuration", dataJson.toString());
        }
    }

    static void reportAcdc(Analytics analytics, String acdc) throws JSONException {
        if (analytics != null) {
            JSONObject dataJson = new JSONObject();
            dataJson.put("cdc", acdc);
            analytics.logEvent("acdc", dataJson.toString());
        }
    }

    /**
     * Reports a playback error.
     */
    static void reportError(Analytics analytics, PlayerError error) throws JSONException {
        if (analytics != null) {
            JSONObject errorJson = new JSONObject();
            errorJson.put("name", error.detail.name);
            errorJson.put("errorCode", error.code);
            errorJson.put("statusCode", error.detail.statusCode);
            errorJson.put("url", error.detail.url);
            errorJson.put("response", Logger.truncate(error.detail.response, 1000));
            analytics.logError(errorJson(error.code), "error", errorJson.toString());
        }
    }

    /**
     * The state object has hasError set to true, the message looked up in ErrorMessages for the
     * code, and the code itself under "vdo".
     */
    private static JSONObject errorJson(int errorCode) throws JSONException {
        JSONObject errorStateJson = new JSONObject();
        errorStateJson.put("hasError", true);
        errorStateJson.put("message", ErrorMessages.getMessage(errorCode));
        errorStateJson.put("vdo", errorCode);
        return errorStateJson;
    }

    /**
     * Returns -1 when no video is loaded. Otherwise videoState 4 gives 3 whatever playWhenReady
     * is, and any other state gives 1 when playWhenReady is set or 2 when it is not. Example:
     * loaded, state 3, paused gives 2.
     */
    static int mapState(boolean isVideoLoaded, int videoState,
                        boolean playWhenReady) {
        if (!isVideoLoaded) {
            return -1;
        } else if (videoState == 4) {
            return 3;
        } else {
            return playWhenReady ? 1 : 2;
        }
    }
}
