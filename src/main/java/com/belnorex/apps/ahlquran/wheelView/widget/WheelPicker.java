/*
 * Builds a single-choice dialog entirely in code: a title, a NumberPicker labelled with each
 * item's String.valueOf text, and a confirm button, all coloured with one colour. The setters only
 * store options, and show() reads them once to build the dialog, so they must be called before
 * show(). Confirming closes the dialog and goes through the listener's onWheelItemSelected.
 */
package com.belnorex.apps.ahlquran.wheelView.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog with a title, a wheel of items and a confirm button; confirming hands the wheel's
 * position and item to the listener.
 */
public class WheelPicker<T> {

    /**
     * MushafActivity's listener overrides onWheelItemSelected and StudentInfoFragment's overrides
     * onItemSelected; the picker calls the first, which by default passes on to the second.
     */
    public interface OnWheelItemSelectedListener {
        default void onWheelItemSelected(int position, Object data) {
            onItemSelected(position, data);
        }

        default void onItemSelected(int position, Object data) {
        }
    }

    private final Context context;
    private String title = "";
    private String confirmText = "OK";
    /**
     * Opaque black in ARGB; the same value colours both the title and the button text.
     */
    private int color = 0xFF000000;
    /**
     * Sets the wheel's height rather than NumberPicker's own row count: each item counts as 40 dp,
     * so 3 gives a 120 dp tall wheel.
     */
    private int visibleItemCount = 3;
    private ArrayList<T> items = new ArrayList<>();
    private OnWheelItemSelectedListener listener;

    public WheelPicker(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setItems(ArrayList<T> items) {
        // The list itself is stored; show() builds labels from it once, but confirm reads items
        // again, so changing or replacing the list while the dialog is open maps the chosen
        // position onto the new contents.
        this.items = items;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
    }

    public void setOnSelectListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Density turns the dp sizes below into pixels; at density 2 the 12 dp padding becomes 24
        // px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        layout.addView(titleView);

        NumberPicker wheel = new NumberPicker(context);
        // An empty list still gets one blank label, so the picker has a value range of 0 to 0 to
        // show; the confirm check below then ignores that blank row.
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // Without wrapping, the wheel stops at the first and last item instead of cycling round.
        wheel.setWrapSelectorWheel(false);
        layout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (visibleItemCount * 40 * dp)));

        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setTextColor(color);
        layout.addView(confirm);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // The position is read after dismiss and reaches the listener only when it indexes a
            // real item, so an empty list or a missing listener makes confirm just close the
            // dialog.
            int position = wheel.getValue();
            if (listener != null && position < items.size()) listener.onWheelItemSelected(position, items.get(position));
        });
        dialog.show();
    }
}
