/*
 * Array adapter over strings with a custom substring search. It keeps a full copy of the items and
 * refills the live list from that copy on each query.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterableArrayAdapter<S> extends ArrayAdapter {
    private List<String> filterItems = null;
    private ArrayList<String> allItems;


    public FilterableArrayAdapter(Activity context, int resource, ArrayList<String> objects) {
        super(context, resource, objects);
        // This is the same list object the superclass displays, so clearing and refilling it
        // changes the rows shown.
        this.filterItems = objects;
        allItems = new ArrayList<String>();
        this.allItems.addAll(objects);
    }

   public void filterItems(String queryText) {
        queryText = queryText.toLowerCase(Locale.getDefault());

        this.filterItems.clear();
        // An empty query restores every item.
        if (queryText.length() == 0) {
            this.filterItems.addAll(allItems);
        } else {
            for (String s : this.allItems) {
                // The match is a case-insensitive contains check: "an" keeps both "Quran" and
                // "Sand".
                if (s.toLowerCase(Locale.getDefault()).contains(queryText)) {
                    this.filterItems.add(s);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return super.getFilter();
    }
}
