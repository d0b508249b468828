/*
 * Shows an OptionsDialog listing the reciters for the activity's current folder by their keys, and
 * on selection hands the chosen index to ReciterSelectedCallback together with the full reciter
 * list so it can read that entry's value and data.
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

// Reciter picker dialog
class ReciterPickerClickListener implements View.OnClickListener {
    final MushafActivity activity;

    ReciterPickerClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        List reciters = NetworkUtils.getReciterList(activity.folder);
        ArrayList _reciters = new ArrayList();
        // Labels are added in list order, so the index the dialog reports points to the same entry
        // in reciters.
        for (Iterator iterator = reciters.iterator(); iterator.hasNext();) {
                KeyValueData k = (KeyValueData)iterator.next();
                _reciters.add(k.getKey());
        }

        OptionsDialog optionsDialog = new OptionsDialog(activity, _reciters, "اختر قارئ", R.style.DialogAnimations_SmileWindow, "إغلاق");
        optionsDialog.setCancelable(true);
        optionsDialog.setAutoFocusSearch(false);
        ArrayList _data = new ArrayList();
        for (Iterator iterator1 = reciters.iterator(); iterator1.hasNext();) {
                KeyValueData k = (KeyValueData)iterator1.next();
                _data.add(k.getValue());
        }

        // The callback gets the original KeyValueData list, not the labels.
        optionsDialog.setOnItemSelectedListener(new ReciterSelectedCallback(this, reciters));
        optionsDialog.show();
    }
}
