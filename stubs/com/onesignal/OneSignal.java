// Stand-in for OneSignal 3.x (not served by any registry here): only the members the app calls.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** There is no push server: the user id is made once on the device and kept in the app's SharedPreferences. */
public class OneSignal {
    static Context appContext;

    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(appContext);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /** No notification ever arrives, so there is nothing to display in focus. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** No notification ever arrives, so the handler is never called. */
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        /** Without a push token the device is never subscribed, so there is nothing to unsubscribe. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            if (prefs.getString("user_id", null) == null)
                prefs.edit().putString("user_id", UUID.randomUUID().toString()).commit();
        }
    }
}
