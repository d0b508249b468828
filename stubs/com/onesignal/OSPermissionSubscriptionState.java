// Stand-in for OneSignal 3.x (not served by any registry here): only the members the app calls.
package com.onesignal;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class OSPermissionSubscriptionState {
    private final OSPermissionState permission;
    private final OSSubscriptionState subscription;

    OSPermissionSubscriptionState(Context context) {
        boolean enabled = context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
        String userId = context == null ? null
                : context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).getString("user_id", null);
        permission = new OSPermissionState(enabled);
        subscription = new OSSubscriptionState(userId);
    }

    public OSPermissionState getPermissionStatus() {
        return permission;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscription;
    }
}
