/*
 * Parses the metadata JSON once in the constructor and answers lookups on it. Required keys throw
 * JSONException when missing: licenseUrl, sources and the asked-for tech within it, and each
 * subtitle's url. The bitrate cap and the subtitle list fall back to defaults instead.
 */
package com.ralronia.aegis.media.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads a video's metadata JSON: the stream URL per tech ("sources"), the licence URL, the
 * bitrate cap ("maxBitrate", kbps) and the side-loaded subtitles ("subtitles": url, lang).
 */
public class ManifestParser {

    public static class SubtitleTrack {
        public final String url;
        public final String language;

        SubtitleTrack(String url, String language) {
            this.url = url;
            this.language = language;
        }
    }

    private final JSONObject meta;

    public ManifestParser(String meta) throws JSONException {
        this.meta = new JSONObject(meta);
    }

    public int getBitrate() {
        // 0 when no cap is given.
        return meta.optInt("maxBitrate", 0);
    }

    public String getLicenseUrl() throws JSONException {
        return meta.getString("licenseUrl");
    }

    public String getSourceUrl(String tech) throws JSONException {
        return meta.getJSONObject("sources").getString(tech);
    }

    public void addSubtitleTracks(List<SubtitleTrack> tracks) throws JSONException {
        JSONArray subtitles = meta.optJSONArray("subtitles");
        // A missing subtitles key is not an error: the list is left as it was.
        if (subtitles == null) return;
        for (int i = 0; i < subtitles.length(); i++) {
            JSONObject s = subtitles.getJSONObject(i);
            // Entries are appended and never cleared, so calling twice adds each subtitle twice; a
            // missing lang becomes null.
            tracks.add(new SubtitleTrack(s.getString("url"), s.optString("lang", null)));
        }
    }

    public void parseSubtitles(List<SubtitleTrack> tracks) throws JSONException {
        addSubtitleTracks(tracks);
    }
}
