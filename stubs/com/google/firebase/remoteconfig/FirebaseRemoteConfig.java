// Stand-in for Firebase Remote Config 19.x (not served by any registry here): only the members the app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/** No config server: values are the defaults from the app's res/xml file; a fetch activates nothing. */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** Without a FirebaseApp, the context is the running application's. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseRemoteConfig((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return instance;
    }

    /** Reads &lt;entry&gt;&lt;key&gt;..&lt;/key&gt;&lt;value&gt;..&lt;/value&gt;&lt;/entry&gt; from the xml resource. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(xmlResId);
            String key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG && "key".equals(parser.getName()))
                    key = parser.nextText().trim();
                else if (ev == XmlPullParser.START_TAG && "value".equals(parser.getName()))
                    value = parser.nextText().trim();
                else if (ev == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null)
                        values.put(key, value);
                    key = value = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            if (parser != null)
                parser.close();
        }
    }

    /**
     * This stub stores the settings and never reads them; Firebase uses them for the fetch timeout
     * and the minimum fetch interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with false: nothing new was fetched, the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}
