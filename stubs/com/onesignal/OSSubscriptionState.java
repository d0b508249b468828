// Stand-in for OneSignal 3.x (not served by any registry here): only the members the app calls.
package com.onesignal;

/** No push server hands out a token, so the push token stays null and the device is not subscribed. */
public class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public boolean getSubscribed() {
        return userId != null && getPushToken() != null && getUserSubscriptionSetting();
    }

    /** The app never opts the user out. */
    public boolean getUserSubscriptionSetting() {
        return true;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return null;
    }
}
