/*
 * Opens the choices dialog with kind "repetition" and an empty second argument, without the surah
 * check the aya pickers make.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

// Repetition click
class RepetitionClickListener implements View.OnClickListener {
    final MushafActivity activity;

    RepetitionClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        activity.showChoicesDialog("repetition", "");
    }
}
