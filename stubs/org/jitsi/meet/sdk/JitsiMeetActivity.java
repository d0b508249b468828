// Stand-in for the Jitsi Meet SDK 2.10 (not served by any registry here): only the members the app calls.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * No conference server can be reached: launch() starts this activity with the default options merged
 * with the given ones, and it only shows the room and the user's display name.
 */
public class JitsiMeetActivity extends Activity {
    private static final String EXTRA_OPTIONS = "JitsiMeetConferenceOptions";

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Bundle props = new Bundle(), flags = new Bundle();
        for (JitsiMeetConferenceOptions o : new JitsiMeetConferenceOptions[]{JitsiMeet.defaultOptions, options}) {
            if (o != null) {
                props.putAll(o.props);
                flags.putAll(o.props.getBundle("flags"));
            }
        }
        props.putBundle("flags", flags);
        Intent intent = new Intent(context, JitsiMeetActivity.class).putExtra(EXTRA_OPTIONS, props);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle props = getIntent().getBundleExtra(EXTRA_OPTIONS);
        TextView view = new TextView(this);
        if (props != null)
            view.setText(props.getString("room") + "\n" + props.getString("displayName", ""));
        setContentView(view);
    }
}
