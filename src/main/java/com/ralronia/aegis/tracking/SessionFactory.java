/*
 * Creates a TrackingSession for a spec and video id and logs one session event carrying the client
 * info and whether playback is online. It also builds that client info as a JSON string of the
 * package name, SDK level and device model.
 */
package com.ralronia.aegis.tracking;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens tracking sessions for playback specs. */
public final class SessionFactory {

    public static TrackingSession create(Context context, String spec, String token, String videoId, String accountId,
                                         boolean online, String clientInfo, Object extra) throws TrackingSession.CreateException {
        // Creation fails only on a null context or spec; every other argument is passed on as it
        // is.
        if (context == null || spec == null) throw new TrackingSession.CreateException("no context or spec");
        TrackingSession session = new TrackingSession(spec, videoId);
        session.logEvent("session", clientInfo + (online ? " online" : " offline"));
        return session;
    }

    public static String getClientInfo(Context context) {
        try {
            JSONObject info = new JSONObject();
            info.put("package", context.getPackageName());
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
            return info.toString();
        } catch (JSONException e) {
            // On a JSONException the caller still receives JSON: an empty object.
            return "{}";
        }
    }
}
