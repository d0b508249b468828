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

/** A view that keeps its data and draws it with plain shapes; the legend runs along the bottom. */
public abstract class Chart<T extends ChartData<?>> extends View {
    T data;
    MarkerView marker;
    Highlight[] highlights;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp = getResources().getDisplayMetrics().density;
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
        float size = legend.getTextSize() * dp, form = legend.getFormSize() * dp, x = form, y = getHeight() - size;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setTypeface(legend.getTypeface());
        for (LegendEntry e : entries) {
            String label = e.label == null ? "" : e.label;
            paint.setColor(e.formColor);
            canvas.drawCircle(x + form / 2, y - size / 3, form / 2, paint);
            x += form + 4 * dp;
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + legend.getXEntrySpace() * dp;
        }
        return size * 2;
    }

    void text(Canvas canvas, String s, float x, float y, float sizeDp, int color, Typeface typeface) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sizeDp * dp);
        paint.setColor(color);
        paint.setTypeface(typeface);
        canvas.drawText(s, x, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
