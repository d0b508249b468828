/*
 * Shows a flat list of surahs, one row per entry in the sura_pages resource array, with number,
 * name, translation and starting page, using the same row layout as MushafExpandableAdapter.
 * Folder, format, page count and night mode arrive as extras and are kept on the activity, which
 * is passed to JuzItemClickListener for row clicks.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.apps.ahlquran.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class juzActivity extends AppCompatActivity {
    ListAdapter adapter;
    @Override
    protected void attachBaseContext(Context newBase) { super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase)); }
    int nightMode;
    public ListView pageList;
    String folder;
    String format;
    int pageCount;
    public juzActivity() {
        // Night mode starts at 0, and Bundle.getInt also yields 0 when the extra is absent.
        nightMode = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juz_surah);
        pageList = (ListView) findViewById(R.id.pagenumber);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            folder = b.getString("folder");
            format = b.getString("format");
            pageCount = b.getInt("nb_page");
            nightMode = b.getInt("nightmode");
        }
        try {
            ArrayList<Map<String, String>> suraList = new ArrayList();
            // The sura_pages length sets the row count, and names and translations are read at the
            // same index, so those arrays must be at least that long; row i shows number i+1, e.g.
            // i=0 is "1".
            for (int i = 0; i < getResources().getIntArray(R.array.sura_pages).length; i++) {
                HashMap<String, String> hashMap = new HashMap();
                hashMap.put("sura_names", getResources().getStringArray(R.array.sura_names)[i]);
                hashMap.put("sura_pages", String.valueOf(getResources().getIntArray(R.array.sura_pages)[i]));
                hashMap.put("lbsuratranslate", getResources().getStringArray(R.array.sura_names_translation)[i]);
                hashMap.put("lbsuratno", String.valueOf(i + 1));
                suraList.add(hashMap);
            }

            // Each key in the from array fills the view id at the same position in the to array.
            adapter = new SimpleAdapter(this, suraList, R.layout.list_item_mushaf,
                    new String[]{ "lbsuratno", "sura_names", "lbsuratranslate", "sura_pages" }, new int[]{
                            R.id.lbsuratno, R.id.lblListItem, R.id.lbsuratranslate, R.id.sura_page_no});
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageList.setAdapter(adapter);
        pageList.setOnItemClickListener(new JuzItemClickListener(this));
    }
}
