/*
 * The single notification that DataUpdater.finishSync sends when a sync run completes.
 */
package com.belnorex.apps.ahlquran.Utils;

public interface UpdateCallback {
    void onComplete();
}
