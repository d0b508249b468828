/*
 * Stores a picked surah on the activity and shows it in surahView.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.spinner.ItemPickListener;

import java.util.List;

class SurahSelectedCallback implements ItemPickListener {
    final SurahPickerClickListener pickerListener;
    final List surahs;

    SurahSelectedCallback(SurahPickerClickListener surahpickerclicklistener, List list) {
        pickerListener = surahpickerclicklistener;
        surahs = list;
    }

    @Override
    public void onItemSelected(String itemName, int itemId) {
        // The stored text is a fixed prefix plus the entry's value; since it can never equal the
        // placeholder literal, the aya pickers stop rejecting clicks after this.
        pickerListener.activity.selectedSurah = "سورة " + ((KeyValueData) surahs.get(itemId)).getValue();
        pickerListener.activity.surahView.setText(pickerListener.activity.selectedSurah);
    }
}
