/*
 * Gives update callers an UpdateCallback whose completion does nothing, for cases that need no
 * follow-up.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

class EmptyCallback implements UpdateCallback {
    final MainActivity2 activity;; EmptyCallback(MainActivity2 activity){
        this.activity=activity;
    }
    @Override
    public void onComplete() {
    }
}
