/*
 * Turns a tapped row back into an index by comparing its text, ignoring case, with each entry of
 * the dialog's items. It reports the text and index to the listener, then closes the dialog.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final OptionsDialog owner;

    ItemClickHandler(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
        TextView textView = view.findViewById(R.id.text1);
        for (int j = 0; j < owner.items.size(); j++) {

            if (textView.getText().toString().equalsIgnoreCase(owner.items.get(j).toString())) {
                // The loop does not break, so with duplicate texts the last match wins. With no
                // match, the index from the previous tap is kept.
                owner.selectedIndex = j;
            }
        }

        owner.listener.onItemSelected(textView.getText().toString(), owner.selectedIndex);
        owner.dismiss();
    }
}
