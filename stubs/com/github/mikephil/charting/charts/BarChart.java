// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Each entry is a rectangle from 0 to its value, 0.85 x-units wide, in its data set's colour. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setting is ignored in this stub and no shadow is ever drawn, while in MPAndroidChart
     * enabling it draws a shadow behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) { }

    @Override
    void drawData(Canvas canvas, DataSet<?> set) {
        float half = unit() * 0.85f / 2;
        List<? extends Entry> values = set.getValues();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            paint.setColor(set.getColor(i));
            canvas.drawRect(px(e.getX()) - half, Math.min(py(e.getY()), py(0)), px(e.getX()) + half, Math.max(py(e.getY()), py(0)), paint);
        }
    }
}
