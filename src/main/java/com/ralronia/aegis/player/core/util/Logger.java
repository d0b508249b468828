/*
 * Static helpers only: thin wrappers over android.util.Log and ExoPlayer's user-agent builder,
 * plus small parsers and formatters used across the SDK. The track-id helpers are the pair to
 * watch: createTrack packs three indices into one int and the IndexOf methods unpack them, so both
 * sides must keep the same layout.
 */
package com.ralronia.aegis.player.core.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.core.ErrorInfo;
import com.ralronia.aegis.player.core.PlayerListener;
import com.ralronia.aegis.player.core.model.Annotation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Logging, and the SDK's small helpers: track ids (renderer, group and track index packed in one
 * int, 8 bits each), annotations, video ids and state names.
 */
public final class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static Track createTrack(int renderer, int group, int track, int type, Format format) {
        // For example, renderer 1, group 2 and track 3 give 0x010203, which is 66051; each index
        // must stay within 0–255 or it spills into the neighbouring field.
        return new Track((renderer << 16) | (group << 8) | track, type, format.language, format.bitrate);
    }

    public static int rendererIndexOf(int id) {
        // Negative ids, such as Track.NO_VIDEO and NO_SUBTITLE, give -1 from every index helper;
        // for 66051 this returns 1, groupIndexOf 2 and trackIndexOf 3.
        return id < 0 ? -1 : (id >> 16) & 0xff;
    }

    public static int groupIndexOf(int id) {
        return id < 0 ? -1 : (id >> 8) & 0xff;
    }

    public static int trackIndexOf(int id) {
        return id < 0 ? -1 : id & 0xff;
    }

    /** Offline track keys pack the period, adaptation set and representation the same way. */
    public static int periodIndex(int key) {
        return rendererIndexOf(key);
    }

    public static int adaptationSetIndex(int key) {
        return groupIndexOf(key);
    }

    public static int representationIndex(int key) {
        return trackIndexOf(key);
    }

    public static String getUserAgent(Context context, String name) {
        return Util.getUserAgent(context, name);
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** A JSON array of {type, text, time (seconds)}. */
    public static Annotation[] parseAnnotations(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        Annotation[] out = new Annotation[array.length()];
        for (int i = 0; i < out.length; i++) {
            JSONObject a = array.getJSONObject(i);
            // A missing type or text becomes an empty string and a missing time 0; the cast
            // truncates, so 1.5 s gives 1500 and 0.0019 s gives 1.
            out[i] = new Annotation(a.optString("type"), a.optString("text"), (long) (a.optDouble("time", 0) * 1000));
        }
        return out;
    }

    public static Annotation[] toAnnotations(String json) throws JSONException {
        return parseAnnotations(json);
    }

    /** The playback info is Base64 JSON holding the videoId. */
    public static String parseVideoId(String playbackInfo) throws JSONException, UnsupportedEncodingException {
        // Bad Base64 makes Base64.decode throw IllegalArgumentException; text that is not JSON, or
        // that lacks videoId, throws JSONException.
        return new JSONObject(new String(Base64.decode(playbackInfo, Base64.DEFAULT), "UTF-8")).getString("videoId");
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "idle";
            case 2:
                return "buffering";
            case 3:
                return "ready";
            case 4:
                return "ended";
            default:
                // Any other value still gets a name such as "unknown 7", so the result is never
                // null.
                return "unknown " + state;
        }
    }

    public static String truncate(String s, int max) {
        // null passes through and a string already within max is returned as is;
        // truncate("abcdef", 3) gives "abc".
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public static void reportLoadException(Context context, PlayerListener.MetaInfo info, ErrorInfo detail, Throwable t) {
        // Only logs a warning with the throwable's message and the detail's text; nothing is
        // rethrown.
        Log.w("VdoExo", "load exception " + t.getMessage() + ": " + detail);
    }
}
