// Stand-in for material-dialogs 0.9.6.0 (the served build needs the old support library): only the members the app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** A Dialog whose title, content, items and buttons are plain views built in code. */
public class MaterialDialog extends Dialog {
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder b;
    private final float dp;
    private final TextView titleView, contentView;
    private TextView progressLabel;
    private ProgressBar progressBar;
    private final List<CheckBox> checks = new ArrayList<>();
    private final TreeSet<Integer> selected = new TreeSet<>();

    MaterialDialog(Builder builder) {
        super(builder.context);
        b = builder;
        Context c = b.context;
        dp = c.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(px(24), px(20), px(24), px(8));
        titleView = text(root, b.title, b.mediumFont, b.titleGravity, 20);
        contentView = text(root, b.content, b.regularFont, b.contentGravity, 16);
        if (b.progressMax >= 0) {
            progressBar = b.indeterminate ? new ProgressBar(c)
                    : new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(b.indeterminate);
            progressBar.setMax(b.progressMax);
            if (b.widgetColor != 0) {
                progressBar.setProgressTintList(ColorStateList.valueOf(b.widgetColor));
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(b.widgetColor));
            }
            root.addView(progressBar);
            if (b.showMinMax)
                progressLabel = text(root, "", b.regularFont, null, 14);
            setProgress(0);
        }
        if (b.items != null) {
            LinearLayout list = new LinearLayout(c);
            list.setOrientation(LinearLayout.VERTICAL);
            if (b.selectedIndices != null)
                for (Integer i : b.selectedIndices)
                    selected.add(i);
            for (int i = 0; i < b.items.length; i++) {
                final int index = i;
                final TextView item = b.multiCallback != null ? new CheckBox(c) : new TextView(c);
                item.setText(b.items[i]);
                item.setTypeface(b.regularFont);
                item.setGravity(gravity(b.itemsGravity));
                item.setPadding(0, px(12), 0, px(12));
                if (b.itemsColor != 0)
                    item.setTextColor(b.itemsColor);
                if (item instanceof CheckBox) {
                    CheckBox box = (CheckBox) item;
                    checks.add(box);
                    box.setChecked(selected.contains(i));
                    if (b.widgetColor != 0)
                        box.setButtonTintList(ColorStateList.valueOf(b.widgetColor));
                }
                item.setOnClickListener(v -> onItemClick(item, index));
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(c);
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(b.buttonsGravity != null ? gravity(b.buttonsGravity) : Gravity.END);
        button(buttons, b.neutralText, DialogAction.NEUTRAL, 0);
        button(buttons, b.negativeText, DialogAction.NEGATIVE, 0);
        button(buttons, b.positiveText, DialogAction.POSITIVE, b.positiveColor);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCancelable(b.cancelable);
    }

    private int px(int dips) {
        return Math.round(dips * dp);
    }

    private static int gravity(GravityEnum g) {
        return (g == GravityEnum.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL;
    }

    private TextView text(LinearLayout root, CharSequence s, Typeface font, GravityEnum g, int sp) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextSize(sp);
        v.setTypeface(font);
        v.setGravity(gravity(g));
        v.setPadding(0, 0, 0, px(12));
        v.setVisibility(s == null ? View.GONE : View.VISIBLE);
        root.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    private void button(LinearLayout row, CharSequence label, final DialogAction action, int color) {
        if (label == null)
            return;
        Button button = new Button(getContext());
        button.setText(label);
        button.setTypeface(b.mediumFont);
        if (color != 0)
            button.setTextColor(color);
        button.setOnClickListener(v -> onButtonClick(action));
        row.addView(button);
    }

    private void onItemClick(TextView item, int index) {
        if (b.multiCallback == null) {
            if (b.autoDismiss)
                dismiss();
            if (b.listCallback != null)
                b.listCallback.onSelection(this, item, index, item.getText());
            return;
        }
        boolean checked = ((CheckBox) item).isChecked();
        if (checked)
            selected.add(index);
        else
            selected.remove(index);
        if (b.alwaysCallMultiChoice && !sendMultiChoice()) {
            // The callback refused the change: undo it.
            ((CheckBox) item).setChecked(!checked);
            if (checked)
                selected.remove(index);
            else
                selected.add(index);
        }
    }

    private void onButtonClick(DialogAction action) {
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? b.onPositive
                : action == DialogAction.NEGATIVE ? b.onNegative : b.onNeutral;
        if (action == DialogAction.POSITIVE && b.multiCallback != null && !b.alwaysCallMultiChoice)
            sendMultiChoice();
        if (callback != null)
            callback.onClick(this, action);
        if (b.autoDismiss)
            dismiss();
    }

    private boolean sendMultiChoice() {
        Integer[] which = selected.toArray(new Integer[0]);
        CharSequence[] texts = new CharSequence[which.length];
        for (int i = 0; i < which.length; i++)
            texts[i] = b.items[which[i]];
        return b.multiCallback.onSelection(this, which, texts);
    }

    private void setSelection(boolean all) {
        selected.clear();
        for (int i = 0; i < checks.size(); i++) {
            checks.get(i).setChecked(all);
            if (all)
                selected.add(i);
        }
        if (b.multiCallback != null)
            sendMultiChoice();
    }

    /**
     * Unlike material-dialogs, which throws IllegalStateException when selectAllIndices or
     * clearSelectedIndices is called on a dialog that is not a multi-choice list, this stub never
     * checks: with no checkboxes it only clears the selection.
     */
    public void selectAllIndices() {
        setSelection(true);
    }

    public void clearSelectedIndices() {
        setSelection(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if (progressLabel != null)
            progressLabel.setText(String.format(b.progressNumberFormat, progressBar.getProgress(), progressBar.getMax()));
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positiveText, negativeText, neutralText;
        CharSequence[] items;
        Integer[] selectedIndices;
        Typeface mediumFont, regularFont;
        GravityEnum titleGravity, contentGravity, itemsGravity, buttonsGravity;
        int itemsColor, positiveColor, widgetColor, progressMax = -1;
        boolean cancelable = true, autoDismiss = true, alwaysCallMultiChoice, indeterminate, showMinMax;
        String progressNumberFormat = "%1d/%2d";
        ListCallback listCallback;
        ListCallbackMultiChoice multiCallback;
        SingleButtonCallback onPositive, onNegative, onNeutral;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            this.multiCallback = callback;
            return this;
        }

        public Builder alwaysCallMultiChoiceCallback() {
            this.alwaysCallMultiChoice = true;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder neutralText(int textRes) {
            this.neutralText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        /** The medium face is for the title and buttons, the regular one for content and items. */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder itemsGravity(GravityEnum gravity) {
            this.itemsGravity = gravity;
            return this;
        }

        public Builder buttonsGravity(GravityEnum gravity) {
            this.buttonsGravity = gravity;
            return this;
        }

        public Builder itemsColor(int color) {
            this.itemsColor = color;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        /** The dialog shows no icon, so there is none to limit. */
        public Builder limitIconToDefaultSize() {
            return this;
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.indeterminate = indeterminate;
            this.progressMax = max;
            this.showMinMax = showMinMax;
            return this;
        }

        public Builder progressNumberFormat(String format) {
            this.progressNumberFormat = format;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
