/*
 * Lists the surahs from NetworkUtils.getSurahList in an OptionsDialog, labelled by each entry's
 * value, and passes the picked index with the full list to SurahSelectedCallback.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.spinner.OptionsDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SurahPickerClickListener implements View.OnClickListener {
    final MushafActivity activity;

    SurahPickerClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        // The list is fetched on each click, not cached.
        List surahList = NetworkUtils.getSurahList();
        ArrayList surahs = new ArrayList();
        for (Iterator iteretor = surahList.iterator(); iteretor.hasNext();) {
            KeyValueData k = (KeyValueData)iteretor.next();
            // Labels follow list order, so the dialog index maps back to the same KeyValueData.
            surahs.add(k.getValue());
        }

        OptionsDialog optionsDialog = new OptionsDialog(activity, surahs, "اختر سورة", R.style.DialogAnimations_SmileWindow, "إغلاق");
        optionsDialog.setCancelable(true);
        optionsDialog.setAutoFocusSearch(false);
        ArrayList surahsStr = new ArrayList();
        for (Iterator iterator = surahList.iterator(); iterator.hasNext();) {
                KeyValueData k = (KeyValueData)iterator.next();
                surahsStr.add(k.getValue());
        }

        // The callback rebuilds the selected surah text from this list, not from the shown label.
        optionsDialog.setOnItemSelectedListener(new SurahSelectedCallback(this, surahList));
        optionsDialog.show();
    }
}
