/*
 * Applies a reciter picked in ReciterPickerClickListener's dialog to the activity's fields only;
 * nothing is written to preferences.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.spinner.ItemPickListener;

import java.util.List;

class ReciterSelectedCallback implements ItemPickListener {
    final ReciterPickerClickListener pickerListener;
    final List reciters;

    ReciterSelectedCallback(ReciterPickerClickListener reciterpickerclicklistener, List list) {
        pickerListener = reciterpickerclicklistener;
        reciters = list;
    }

    @Override
    public void onItemSelected(String itemName, int itemId) {
        // itemId indexes the list in dialog order: value becomes reciterPath, data reciterData,
        // key the label shown in reciterView.
        pickerListener.activity.reciterPath = ((KeyValueData) reciters.get(itemId)).getValue();
        pickerListener.activity.reciterData = ((KeyValueData) reciters.get(itemId)).getData();
        pickerListener.activity.reciterLabel = ((KeyValueData) reciters.get(itemId)).getKey();
        pickerListener.activity.reciterView.setText(pickerListener.activity.reciterLabel);
    }
}
