// Stand-in for OneSignal 3.x (not served by any registry here): only the members the app calls.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
