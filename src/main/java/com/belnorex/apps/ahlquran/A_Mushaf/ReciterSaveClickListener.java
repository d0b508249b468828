/*
 * Same reciter dialog as the picker, but the selection goes to SavedReciterCallback, which stores
 * it in preferences per folder and writes the chosen name into the TextView given here.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.spinner.OptionsDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Save favorite reciter
class ReciterSaveClickListener implements View.OnClickListener {
    final MushafActivity activity;
    /**
     * Label updated after a reciter is saved; separate from the activity's reciterView.
     */
    final TextView reciterLabel;
    ReciterSaveClickListener(MushafActivity mushafactivity , TextView tv) {
        activity = mushafactivity;
        reciterLabel = tv;

    }

    @Override
    public void onClick(View v) {
        List reciters = NetworkUtils.getReciterList(activity.folder);
        ArrayList _reciters = new ArrayList();
        // Keys become the dialog labels in list order, keeping dialog indexes aligned with
        // reciters.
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

        // The raw list goes along so the callback can read value and data by index.
        optionsDialog.setOnItemSelectedListener(new SavedReciterCallback(this, reciters));
        optionsDialog.show();
    }
}
