// Stand-in for the Jitsi Meet SDK 2.10 (not served by any registry here): only the members the app calls.
package org.jitsi.meet.sdk;

public class JitsiMeet {
    static JitsiMeetConferenceOptions defaultOptions;

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultOptions = options;
    }
}
