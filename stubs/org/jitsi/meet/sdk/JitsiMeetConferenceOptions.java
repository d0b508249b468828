// Stand-in for the Jitsi Meet SDK 2.10 (not served by any registry here): only the members the app calls.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.URL;

/** The options are kept as a Bundle ("flags" holds the feature flags) that JitsiMeetActivity.launch passes on. */
public class JitsiMeetConferenceOptions {
    final Bundle props;

    private JitsiMeetConferenceOptions(Bundle props) {
        this.props = props;
    }

    public static class Builder {
        private final Bundle props = new Bundle(), flags = new Bundle();

        public Builder setServerURL(URL serverURL) {
            // A null URL throws here, unlike the SDK's builder, which just stores it.
            props.putString("serverURL", serverURL.toString());
            return this;
        }

        public Builder setRoom(String room) {
            props.putString("room", room);
            return this;
        }

        public Builder setSubject(String subject) {
            props.putString("subject", subject);
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            props.putBoolean("videoMuted", muted);
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            return setFeatureFlag("welcomepage.enabled", enabled);
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            flags.putBoolean(flag, value);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            // A null userInfo throws here, unlike the SDK's builder, which stores it as given.
            props.putString("displayName", userInfo.displayName);
            props.putString("avatarURL", userInfo.avatar == null ? null : userInfo.avatar.toString());
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            Bundle b = new Bundle(props);
            b.putBundle("flags", new Bundle(flags));
            return new JitsiMeetConferenceOptions(b);
        }
    }
}
