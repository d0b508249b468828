/*
 * Builds the base64 tokens sent with the metadata and licence calls, narrows a video's techs to an
 * allowed list, and reports whether the device's MediaDrm supports Widevine. Every method is
 * static and keeps no state. createToken puts the source fields and the raw key request into one
 * JSON object, base64-encoding the request inside and the whole JSON outside.
 */
package com.ralronia.aegis.player.core.util;

import android.media.MediaDrm;
import android.util.Base64;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.ralronia.aegis.player.PlayerEvents;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/** Tokens for the metadata and licence calls, tech filtering and device DRM checks. */
public final class Utils {

    /** The licence request token: the scheme, the source's otp and playback info, the key request. */
    public static String createToken(String scheme, PlayerEvents.PlaybackSource source, byte[] request) throws JSONException {
        JSONObject token = new JSONObject();
        token.put("scheme", scheme);
        token.put("otp", source.otpValue);
        token.put("playbackInfo", source.encodedInfo);
        // NO_WRAP keeps line breaks out of the JSON value. The outer encoding below uses
        // getBytes() with the platform's default charset, while encodeToken names UTF-8.
        token.put("licenseRequest", Base64.encodeToString(request, Base64.NO_WRAP));
        return Base64.encodeToString(token.toString().getBytes(), Base64.NO_WRAP);
    }

    /** The URL-safe spec of the metadata call. */
    public static String encodeToken(String token) throws UnsupportedEncodingException, JSONException {
        // Both null and "" throw here, through isEmpty, before anything is encoded.
        if (isEmpty(token)) throw new IllegalArgumentException("empty token");
        // URL_SAFE swaps + and / for - and _, and NO_PADDING drops the trailing =, so the result
        // can go into a URL unchanged. For example, three input bytes give four characters and two
        // bytes give three.
        return Base64.encodeToString(token.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The allowed techs the video offers, in the allowed order. */
    public static String[] filterStreamTypes(String[] available, String[] allowed) {
        // The outer loop over allowed sets the output order. For example, available {"y","x"} with
        // allowed {"x","y","z"} gives {"x","y"}. A type that appears twice in available is added
        // twice, and an empty array on either side gives an empty result.
        List<String> out = new ArrayList<>();
        for (String type : allowed) {
            for (String a : available) {
                if (type.equals(a)) out.add(type);
            }
        }
        return out.toArray(new String[0]);
    }

    public static String getCdmInfo() {
        // The text comes from isDrmSupported and the SDK level ExoPlayer reads from the device.
        return "widevine " + (isDrmSupported() ? "supported" : "unsupported") + ", sdk " + Util.SDK_INT;
    }

    public static boolean isDrmSupported() {
        try {
            return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
