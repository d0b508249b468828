package com.belnorex.apps.ahlquran.wheelView.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A dialog with a scrolling wheel of items; the confirm button reports the item under the wheel.
 */
public class WheelPicker<T> {

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object data);
    }

    private final Context context;
    private String title, confirmText;
    private ArrayList<T> items = new ArrayList<>();
    private OnWheelItemSelectedListener listener;
    private int color, visibleItemCount;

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
        this.items = items;
    }

    /** The platform wheel always shows three rows around the selection. */
    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public void setOnSelectListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        if (labels.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
        }
        wheel.setWrapSelectorWheel(false);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(wheel)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (listener != null && labels.length > 0)
                        listener.onItemSelected(wheel.getValue(), items.get(wheel.getValue()));
                }).create();
        dialog.show();
        if (color != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }
}
