/*
 * Runs a word search over the ayat through quranDb and fills the given ListView with one row per
 * hit, showing its page and a shortened aya text. Row clicks go to SearchResultClickListener,
 * which receives the same results list.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.KeyValueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Search the ayat for the typed word and list the results
class FindWordClickListener implements View.OnClickListener {
    final MushafActivity activity;
    final EditText searchInput;
    final ListView resultList;

    FindWordClickListener(MushafActivity mushafactivity, EditText edittext, ListView listview) {
        activity = mushafactivity;
        searchInput = edittext;
        resultList = listview;
    }

    @Override
    public void onClick(View v) {
        activity.quranDb.open();
        ArrayList<Map<String, String>> ayatTxt = new ArrayList<Map<String, String>>();
        // The query is the trimmed input; each result's key is a page number string and its value
        // the aya text.
        ArrayList<KeyValueData> results = activity.quranDb.searchAyat(searchInput.getText().toString().trim());
        for(KeyValueData akv : results)
        {
            //Add TO RESULT POPUP
            HashMap<String, String> hashMap = new HashMap<String, String>();

            hashMap.put("page", akv.getKey());
            // Texts of 25 chars or more keep their first 25; shorter ones drop their last char,
            // e.g. length 10 gives 9 chars then "...".
            int max = (akv.getValue().length() < 25? (akv.getValue().length()-1) : 25);
            hashMap.put("aya_text", akv.getValue().substring(0, max) + "...");
            ayatTxt.add(hashMap);
        }

        SimpleAdapter hashMapAdapter = new SimpleAdapter(activity.context, ayatTxt,
                R.layout.list_item_findword, new String[]
                        { "page", "aya_text" }, new int[]
                        { R.id.page, R.id.aya_text });

        resultList.setAdapter(hashMapAdapter);
        // Rows were added in results order, so a clicked position indexes results directly.
        resultList.setOnItemClickListener(new SearchResultClickListener(this, results));

    }
}
