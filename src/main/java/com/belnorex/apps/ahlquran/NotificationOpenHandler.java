/*
 * OneSignal handler run when the user opens a notification. If the notification's extra data
 * carries a "customkey" value, MainActivity2 is started with that value and the optional "id" as
 * extras. Other notifications open nothing here.
 */
package com.belnorex.apps.ahlquran;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
    Context context;
    NotificationOpenHandler(Context context){
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            String customKey = data.optString("customkey", null);

            String notification_id = data.optString("id",null);

            if (customKey != null){
                Intent intent = new Intent(context, MainActivity2.class);
                intent.putExtra("key", customKey);
                intent.putExtra("id", notification_id);
                // NEW_TASK is required because the stored context need not be an Activity.
                // REORDER_TO_FRONT brings an existing MainActivity2 forward instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }

        }


    }

}
