/*
 * Validates the selections needed to fetch audio and, when a network is available, calls
 * downloadAudio on the activity; otherwise it shows a no-internet dialog. Reciter and surah are
 * required, plus the aya range unless folder is "asbahani"; repetition counts are not checked
 * here, unlike PlayClickListener.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

//Start Download
class StartPlaybackClickListener implements View.OnClickListener {
    final MushafActivity activity;

    StartPlaybackClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and the first missing selection gets its own error toast.
        if (activity.reciterPath.equals("")) {
            es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار القارئ").show();
        } else {
            if (activity.selectedSurah.equals("")) {
                es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار السورة").show();
            } else {
                if (!activity.folder.equals("asbahani")) {
                    if (activity.selectedFromAya.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار الآية من").show();
                        return;
                    }

                    if (activity.selectedToAya.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار الآية إلى").show();
                        return;
                    }
                }

                // Connectivity is checked only after every selection passes, so a missing
                // selection is reported even when offline.
                if (NetworkUtils.isNetworkAvailable(activity.context)) {
                    activity.downloadAudio();
                } else {
                    DialogHelper.showRewardDialog(activity.context, "تحقق من الاتصال بالانترنت"
                            , "لتحميل الملفات يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
                }


            }
        }
    }
}
