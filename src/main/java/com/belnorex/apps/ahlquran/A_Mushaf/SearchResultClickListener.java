/*
 * Opens the page of a clicked search result by relaunching MushafActivity with that page and the
 * current folder, format, page count, reciter and playback selections as extras, then finishing
 * the current instance.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnorex.apps.ahlquran.model.KeyValueData;

import java.util.ArrayList;

// Click on search result -> navigate to page
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final FindWordClickListener findWordListener;
    /**
     * Same list the rows were built from, in the same order, so click positions index it directly.
     */
    final ArrayList results;

    SearchResultClickListener(FindWordClickListener findwordclicklistener, ArrayList arraylist) {
        findWordListener = findwordclicklistener;
        results = arraylist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(findWordListener.activity, com.belnorex.apps.ahlquran.A_Mushaf.MushafActivity.class);
        // The result key is a page number string, so "12" opens page 12; a non-numeric key would
        // make parseInt throw.
        intent.putExtra("pagenos", Integer.parseInt(((KeyValueData) results.get(position)).getKey()));
        // Night mode is always sent as 0 here, and no for_play extra is set, unlike
        // PlayClickListener.
        intent.putExtra("nightmode", 0);
        intent.putExtra("folder", findWordListener.activity.folder);
        intent.putExtra("format", findWordListener.activity.format);
        intent.putExtra("nb_page", findWordListener.activity.pageCount);
        intent.putExtra("selected_reciter_path", findWordListener.activity.reciterPath);
        intent.putExtra("selected_reciter_data", findWordListener.activity.reciterData);
        intent.putExtra("selected_surah", findWordListener.activity.selectedSurah);
        intent.putExtra("selected_aya_from", findWordListener.activity.selectedFromAya);
        intent.putExtra("selected_aya_to", findWordListener.activity.selectedToAya);
        intent.putExtra("selected_repitition", findWordListener.activity.selectedRepetition);
        intent.putExtra("selected_repetition_all", findWordListener.activity.selectedRepetitionAll);
        findWordListener.activity.startActivity(intent);
        findWordListener.activity.finish();
    }
}
