/*
 * List adapter for the options dialog. It renders rows as FilterableArrayAdapter does, then colors
 * each row's text with the owning dialog's item text color.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

import java.util.ArrayList;

class ColoredItemAdapter extends FilterableArrayAdapter<String> {
    final OptionsDialog owner;

    ColoredItemAdapter(OptionsDialog owner, Activity context, int resource, ArrayList<String> objects) {
        super(context, resource, objects);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or reuses the row, so the color is applied again on every bind,
        // recycled rows included.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text1)).setTextColor(owner.itemTextColor);
        return view;
    }
}
