/*
 * Applies a reciter picked in ReciterSaveClickListener's dialog to the activity and persists its
 * path, data and name through the shared MushafActivity.prefsEditor, then shows a success toast
 * and updates the save listener's label.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.spinner.ItemPickListener;

import java.util.List;

class SavedReciterCallback implements ItemPickListener {
    final ReciterSaveClickListener saveListener;

    SavedReciterCallback(ReciterSaveClickListener recitersaveclicklistener, List list) {
        saveListener = recitersaveclicklistener;
        reciters = list;
    }

    final List reciters;

    @Override
    public void onItemSelected(String itemName, int itemId) {
        // itemId indexes the list in the dialog's label order.
        saveListener.activity.reciterPath = ((KeyValueData) reciters.get(itemId)).getValue();
        saveListener.activity.reciterData = ((KeyValueData) reciters.get(itemId)).getData();
        saveListener.activity.reciterLabel = ((KeyValueData) reciters.get(itemId)).getKey();
        // Keys end with the folder name, so each folder keeps its own favorite, e.g. folder "x" is
        // stored under "selected_reciter_pathx".
        MushafActivity.prefsEditor.putString("selected_reciter_path" + saveListener.activity.folder, saveListener.activity.reciterPath);
        MushafActivity.prefsEditor.putString("selected_reciter_data" + saveListener.activity.folder, saveListener.activity.reciterData);
        MushafActivity.prefsEditor.putString("selected_reciter" + saveListener.activity.folder, saveListener.activity.reciterLabel);
        MushafActivity.prefsEditor.commit();
        MushafActivity.prefsEditor.apply();
        es.dmoral.toasty.Toasty.success(saveListener.activity.context, "تم حفظ القارئ المفضل").show();
        // This label is the TextView passed to ReciterSaveClickListener, not reciterView.
        saveListener.reciterLabel.setText(saveListener.activity.reciterLabel);
    }
}
