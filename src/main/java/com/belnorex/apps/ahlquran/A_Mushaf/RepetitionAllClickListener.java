/*
 * Opens the activity's choices dialog with kind "repetition_all" and an empty second argument; no
 * surah check is made first.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

class RepetitionAllClickListener implements View.OnClickListener {
    final MushafActivity activity;

    RepetitionAllClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        activity.showChoicesDialog("repetition_all", "");
    }
}
