/*
 * Text watcher on the dialog's search box that filters the list again after every edit; only
 * afterTextChanged does any work.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher {
    final OptionsDialog owner;
    final FilterableArrayAdapter adapter;
    final EditText searchBox;

    SearchTextWatcher(OptionsDialog owner, FilterableArrayAdapter adapter, EditText searchBox) {
        this.owner = owner;
        this.adapter = adapter;
        this.searchBox = searchBox;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

        // When user changed the Text
        if (owner.isFilterEnabled()) {
            // The custom substring filter, which rewrites the adapter's list at once.
            adapter.filterItems(searchBox.getText().toString());
        } else {
            // filterEnabled defaults to false, so this path normally runs. It uses ArrayAdapter's
            // own Filter, which works in the background and publishes its results later.
            adapter.getFilter().filter(searchBox.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1,
                                  int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {
    }
}
