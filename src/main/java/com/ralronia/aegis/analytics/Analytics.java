/*
 * Writes a playback session's events as debug log lines tagged with the session's id, each
 * prefixed by a kind word such as error, player, raw, tags or stats. close() only silences later
 * calls; nothing is flushed or freed. buildStats stands apart: it assembles one stats sample as
 * JSON and logs nothing.
 */
package com.ralronia.aegis.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * A playback session's event log: player events, status changes, errors and periodic stats.
 * Events are written to the log under the session's id.
 */
public class Analytics {
    private static final String TAG = "VdoAnalytics";
    /**
     * Shared by all instances and pre-incremented in the constructor, so the first session gets id
     * 1, the next 2, and so on for the life of the process.
     */
    private static int lastSessionId = 0;

    private final int sessionId;
    private boolean closed = false;

    public Analytics() {
        sessionId = ++lastSessionId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void logEvent(String name, String data) {
        // A null data logs just the name; otherwise name and data are joined by a space, for
        // example "play 12".
        log(name + (data != null ? " " + data : ""));
    }

    public void logError(JSONObject errorState, String name, String data) {
        log("error " + name + " " + errorState + " " + data);
    }

    public void logPlayerEvent(String type, String text, int time, String[] labels) {
        // Arrays.toString renders the labels as "[a, b]", and a null array as "null".
        log("player " + type + " " + text + " " + time + " " + Arrays.toString(labels));
    }

    public void logRaw(String raw) {
        log("raw " + raw);
    }

    public void setUserTags(String userId, String[] tags) {
        log("tags " + userId + " " + Arrays.toString(tags));
    }

    public void reportStats(String stats) {
        log("stats " + stats);
    }

    public void close() {
        // One-way: no method sets closed back to false.
        closed = true;
    }

    private void log(String line) {
        // Every public logger funnels through here, so closing stops them all; a line reads like
        // "[3] raw abc".
        if (!closed) Log.d(TAG, "[" + sessionId + "] " + line);
    }

    /** One stats sample, as the periodic reporter sends it. */
    public static JSONObject buildStats(int sessionId, int position, int buffered, int state, int secondsPlayed,
                                        int uniqueSecondsPlayed, double speed, boolean buffering, boolean seeking,
                                        int droppedFrames, int bitrate, boolean online, boolean visible,
                                        boolean playable) throws JSONException {
        // Parameters pass straight into the JSON under short keys without checks or conversion, so
        // the given sessionId need not match any Analytics instance.
        JSONObject stats = new JSONObject();
        stats.put("session", sessionId);
        stats.put("pos", position);
        stats.put("buf", buffered);
        stats.put("state", state);
        stats.put("played", secondsPlayed);
        stats.put("unique", uniqueSecondsPlayed);
        stats.put("speed", speed);
        stats.put("buffering", buffering);
        stats.put("seeking", seeking);
        stats.put("dropped", droppedFrames);
        stats.put("bitrate", bitrate);
        stats.put("online", online);
        stats.put("visible", visible);
        stats.put("playable", playable);
        return stats;
    }
}
