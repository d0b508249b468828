/*
 * Flips the page-transition sound on each tap and copies the new value into the page-curl view. It
 * also updates the label, saves the value under page_Sound_ through the activity's shared
 * preferences editor and confirms with a toast.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;
import android.widget.TextView;

class SoundToggleListener implements View.OnClickListener {
    final MushafActivity activity;
    final TextView soundText;

    SoundToggleListener(MushafActivity activity, TextView soundText) {
        this.activity = activity;
        this.soundText = soundText;
    }

    @Override
    public void onClick(View v) {
        activity.transitionSoundEnabled = !activity.transitionSoundEnabled;
        activity.pageCurl.pageSoundEnabled = activity.transitionSoundEnabled;
        // The label shows the state after the flip, so a tap from disabled shows the enabled text.
        if (activity.transitionSoundEnabled) soundText.setText("صوت الانتقال : مشغل ");
        else soundText.setText("صوت الانتقال : معطل ");
        MushafActivity.prefsEditor.putBoolean("page_Sound_", activity.transitionSoundEnabled);
        MushafActivity.prefsEditor.commit();
        MushafActivity.prefsEditor.apply();
        es.dmoral.toasty.Toasty.success(activity.context, "تم تغيير الاعدادات").show();
    }
}
