// Stand-in for SpaceNavigationView 1.6.0 (not served by any registry here): only the members the app calls.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of item TextViews with a centre button in the middle; clicks go to the listeners. */
public class SpaceNavigationView extends LinearLayout {
    private final List<SpaceItem> items = new ArrayList<>();
    private final List<TextView> itemViews = new ArrayList<>();
    private SpaceOnClickListener clickListener;
    private SpaceOnLongClickListener longClickListener;
    private int centreButtonId = NO_ID;
    private int selected = -1;
    private boolean iconOnly;
    private boolean centreButtonSelectable;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        rebuild();
    }

    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) select(savedInstanceState.getInt("spaceSelectedIndex", -1));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("spaceSelectedIndex", selected);
    }

    public void showIconOnly() {
        iconOnly = true;
        rebuild();
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        rebuild();
    }

    public void setCentreButtonId(int id) {
        centreButtonId = id;
        rebuild();
    }

    public void setCentreButtonSelectable(boolean selectable) {
        centreButtonSelectable = selectable;
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        clickListener = listener;
    }

    public void setSpaceOnLongClickListener(SpaceOnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Any number of items is laid out here, even none, unlike the library, which throws when fewer
     * than two items are added.
     */
    private void rebuild() {
        removeAllViews();
        itemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == (items.size() + 1) / 2) addCentreButton();
            SpaceItem item = items.get(i);
            TextView view = cell(item.name, item.id);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            // Icon-only mode keeps the name as (transparent) text so the item can still be found by it.
            if (iconOnly) view.setTextColor(Color.TRANSPARENT);
            view.setSelected(i == selected);
            itemViews.add(view);
            final int index = i;
            view.setOnClickListener(v -> onItem(index));
            view.setOnLongClickListener(v -> {
                if (longClickListener != null) longClickListener.onItemLongClick(index, item.name);
                return true;
            });
        }
        if (items.isEmpty()) addCentreButton();
    }

    /**
     * The centre button here is a plain bullet TextView, where the library draws a floating action
     * button.
     */
    private void addCentreButton() {
        TextView centre = cell("\u25CF", centreButtonId);
        centre.setTextSize(28);
        centre.setOnClickListener(v -> {
            if (centreButtonSelectable) select(-1);
            if (clickListener != null) clickListener.onCentreButtonClick();
        });
        centre.setOnLongClickListener(v -> {
            if (longClickListener != null) longClickListener.onCentreButtonLongClick();
            return true;
        });
    }

    private TextView cell(String text, int id) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void onItem(int index) {
        String name = items.get(index).name;
        boolean reselected = index == selected;
        select(index);
        if (clickListener == null) return;
        if (reselected) clickListener.onItemReselected(index, name);
        else clickListener.onItemClick(index, name);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < itemViews.size(); i++) itemViews.get(i).setSelected(i == index);
    }
}
