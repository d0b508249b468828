package com.belnorex.apps.ahlquran.wheelView.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Minimal wheel picker with only the members A_Mushaf.MushafActivity calls (issue 10 worktree;
 * the full WheelPicker is written in parallel and replaces this copy): a dialog holding one wheel
 * of the items; the confirm button hands the chosen position and item to the listener.
 */
public class WheelPicker<T> {

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position, Object data);
    }

    private final Context context;
    private String title;
    private String confirmText;
    private int color;
    private int visibleItemCount;
    private List<T> items = new ArrayList<>();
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

    public void setItems(List<T> items) {
        this.items = items;
    }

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
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (listener != null && labels.length > 0)
                        listener.onWheelItemSelected(wheel.getValue(), items.get(wheel.getValue()));
                })
                .show();
        if (color != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }
}
