// Stand-in for the Jitsi Meet SDK 2.10 (not served by any registry here): only the members the app calls.
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetUserInfo {
    String displayName;
    URL avatar;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }
}
