/*
 * A click listener that ignores every click it receives.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

}
