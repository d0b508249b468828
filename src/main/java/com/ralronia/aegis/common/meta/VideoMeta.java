/*
 * Wraps a parsed metadata JSON string; the constructor throws on malformed JSON, and each getter
 * reads its key afresh.
 */
package com.ralronia.aegis.common.meta;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A video's metadata: its techs, duration (seconds in the JSON), DRM info and title. */
public class VideoMeta {
    private final JSONObject meta;

    public VideoMeta(String meta) throws JSONException {
        this.meta = new JSONObject(meta);
    }

    public String[] getTechs() throws JSONException {
        JSONArray techs = meta.getJSONArray("techs");
        String[] out = new String[techs.length()];
        for (int i = 0; i < out.length; i++) out[i] = techs.getString(i);
        return out;
    }

    /** In milliseconds. */
    public long getDuration() {
        try {
            // getString also accepts a JSON number, so "120" or 120 gives 120000; a missing key or
            // a non-integer such as "12.5" gives 0 instead of an error.
            return Long.parseLong(meta.getString("duration")) * 1000;
        } catch (JSONException | NumberFormatException e) {
            return 0;
        }
    }

    /** The DRM entry, or null for clear content. */
    public JSONObject getDrmInfo() throws JSONException {
        return meta.has("drm") ? meta.getJSONObject("drm") : null;
    }

    public String getMediaInfo() {
        // Never null: a missing title gives an empty string.
        return meta.optString("title", "");
    }
}
