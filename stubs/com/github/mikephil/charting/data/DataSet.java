// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** Entries, a label and the colours and value-text settings the charts draw with. */
public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float valueTextSize = 12f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<T> getValues() { return values; }

    public String getLabel() { return label; }

    public void setColors(int... colors) { this.colors = colors; }

    public void setColor(int color) { colors = new int[]{color}; }

    /** The colour of the entry at index, cycling through the colours. */
    public int getColor(int index) { return colors[index % colors.length]; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }

    public Typeface getValueTypeface() { return valueTypeface; }

    /**
     * This stub ignores the formatter, legend form and form size; MPAndroidChart uses them for
     * value text and for this set's legend entry.
     */
    public void setValueFormatter(ValueFormatter formatter) { }

    public void setForm(Legend.LegendForm form) { }

    public void setFormSize(float size) { }
}
