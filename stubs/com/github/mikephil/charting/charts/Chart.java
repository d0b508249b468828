// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** A view that keeps its data and draws it with plain shapes; the legend runs along the bottom, in rows when it wraps. */
public abstract class Chart<T extends ChartData<?>> extends View {
    T data;
    MarkerView marker;
    Highlight[] highlights;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp = getResources().getDisplayMetrics().density;
    /**
     * The description is kept but never drawn in this stub, while MPAndroidChart draws its text in
     * the chart's bottom corner whenever it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public T getData() { return data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /** No animation: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    /** Draws the legend (custom entries, else one per data set) and returns the height it takes. */
    float drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || data == null) return 0;
        LegendEntry[] entries = legend.getEntries();
        if (entries == null) {
            entries = new LegendEntry[data.getDataSets().size()];
            for (int i = 0; i < entries.length; i++) {
                DataSet<?> set = (DataSet<?>) data.getDataSets().get(i);
                entries[i] = new LegendEntry();
                entries[i].label = set.getLabel();
                entries[i].formColor = set.getColor(0);
            }
        }
        float size = legend.getTextSize() * dp, form = legend.getFormSize() * dp, pad = 4 * dp, line = Math.max(size, form) + pad;
        boolean rtl = legend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setTypeface(legend.getTypeface());
        // Each entry's offset along its row and its row: with word wrap a row ends where the next entry would pass the width.
        float[] at = new float[entries.length];
        int[] row = new int[entries.length];
        float x = 0;
        for (int i = 0; i < entries.length; i++) {
            float w = form + pad + paint.measureText(label(entries[i]));
            row[i] = i == 0 ? 0 : row[i - 1];
            if (legend.isWordWrapEnabled() && x > 0 && x + w > getWidth() - 2 * form) { row[i]++; x = 0; }
            at[i] = x;
            x += w + legend.getXEntrySpace() * dp;
        }
        int rows = entries.length == 0 ? 1 : row[entries.length - 1] + 1;
        for (int i = 0; i < entries.length; i++) {
            String label = label(entries[i]);
            float w = form + pad + paint.measureText(label), left = rtl ? getWidth() - form - at[i] - w : form + at[i];
            float y = getHeight() - size - (rows - 1 - row[i]) * line;
            paint.setColor(entries[i].formColor);
            canvas.drawCircle(rtl ? left + w - form / 2 : left + form / 2, y - size / 3, form / 2, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, rtl ? left : left + form + pad, y, paint);
        }
        return size * 2 + (rows - 1) * line;
    }

    private static String label(LegendEntry e) {
        return e.label == null ? "" : e.label;
    }

    void text(Canvas canvas, String s, float x, float y, float sizeDp, int color, Typeface typeface) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sizeDp * dp);
        paint.setColor(color);
        paint.setTypeface(typeface);
        float half = paint.measureText(s) / 2;
        canvas.drawText(s, Math.max(half, Math.min(getWidth() - half, x)), y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
