/*
 * Validates the playback selections held on MushafActivity, then relaunches MushafActivity at the
 * page of the first aya with those selections as extras and for_play set to true. Reciter and
 * surah are always required; unless folder is "asbahani", the aya range and both repetition counts
 * are required too. Each failed check shows an error toast and stops. The current activity
 * finishes after starting the new one.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

class PlayClickListener implements View.OnClickListener {
    final MushafActivity activity;

    PlayClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reciterPath.equals("")) {
            es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار القارئ").show();
        } else {
            if (activity.selectedSurah.equals("")) {
                es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار السورة").show();
            } else {
                // For the "asbahani" folder the aya and repetition checks are skipped.
                if (!activity.folder.equals("asbahani")) {
                    if (activity.selectedFromAya.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار الآية من").show();
                        return;
                    }

                    if (activity.selectedToAya.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار الآية إلى").show();
                        return;
                    }
                    if (activity.selectedRepetition.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار عدد مرات تكرار الآية").show();
                        return;
                    }
                    if (activity.selectedRepetitionAll.equals("")) {
                        es.dmoral.toasty.Toasty.error(activity.context, "قم باختيار عدد مرات تكرار المقطع").show();
                        return;
                    }
                }



                // The settings dialog is dismissed before the page lookup and relaunch.
                activity.settingsDialog.dismiss();
                int page = 1;


                int surahNumber = NetworkUtils.getSurahNumber(activity.selectedSurah);
                // Starts at aya 1 when either bound is the literal "كاملة"; otherwise parses the
                // from value, e.g. from "5" to "10" gives 5, from "3" to "كاملة" gives 1.
                int ayaFrom = (activity.selectedFromAya.equals("كاملة") || activity.selectedToAya.equals("كاملة")? 1 : Integer.parseInt(activity.selectedFromAya));

                //get page number
                QuranDatabase qnadb = QuranDatabase.getInstance(activity.context);
                // The database is opened just for this lookup and closed right after.
                qnadb.open();
                page = qnadb.getPageOfAya(surahNumber, ayaFrom);
                qnadb.close();

                Intent i = new Intent(activity, MushafActivity.class);
                i.putExtra("pagenos", page);

                // Any night mode other than 1 is sent as 0.
                if (MushafActivity.nightMode == 1) {
                    i.putExtra("nightmode", 1);
                }  else {
                    i.putExtra("nightmode", 0);
                }
                i.putExtra("folder", activity.folder);
                i.putExtra("format", activity.format);
                i.putExtra("nb_page", activity.pageCount);
                i.putExtra("for_play", true);
                i.putExtra("selected_reciter_path", activity.reciterPath);
                i.putExtra("selected_reciter_data", activity.reciterData);
                i.putExtra("selected_surah", activity.selectedSurah);
                i.putExtra("selected_aya_from", activity.selectedFromAya);
                i.putExtra("selected_aya_to", activity.selectedToAya);
                i.putExtra("selected_repitition", activity.selectedRepetition);
                i.putExtra("selected_repetition_all", activity.selectedRepetitionAll);
                // Every selection is copied into the intent, so the new instance starts with the
                // full state before this one finishes.
                activity.startActivity(i);
                activity.finish();
            }
        }
    }
}
