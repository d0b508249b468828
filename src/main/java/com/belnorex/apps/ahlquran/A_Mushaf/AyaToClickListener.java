/*
 * Opens the choices dialog with "aya" and "to" for the ending aya, refusing with an error toast
 * while no surah is selected.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

// Aya to click
class AyaToClickListener implements View.OnClickListener {
    final MushafActivity activity;

    AyaToClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        // Same gate as the starting-aya picker, checking the surah view's text.
        if (activity.surahView.getText().toString().equals("السورة")) {
            es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار السورة أولا").show();
        } else {
            activity.showChoicesDialog("aya", "to");
        }
    }
}
