// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Maps entries onto the view (x spread evenly, y from 0 up to the largest value), writes each value above
 * its point and the entry's data below the axis, and shows the marker at a tapped or highlighted entry.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private float minX, maxX, maxY, left, right, top, bottom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    /**
     * This setting is ignored in this stub, while MPAndroidChart uses it to zoom both axes
     * together on a pinch.
     */
    public void setPinchZoom(boolean enabled) { }

    /**
     * This is ignored in this stub and no grid background is drawn, unlike MPAndroidChart, which
     * fills the plot area when it is enabled.
     */
    public void setDrawGridBackground(boolean enabled) { }

    abstract void drawData(Canvas canvas, DataSet<?> set);

    float px(float x) { return left + (x - minX + 0.5f) * unit(); }

    float py(float y) { return bottom - y / maxY * (bottom - top); }

    float unit() { return (right - left) / (maxX - minX + 1); }

    @SuppressWarnings("unchecked")
    List<DataSet<?>> sets() { return (List<DataSet<?>>) data.getDataSets(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float legendHeight = drawLegend(canvas);
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        maxY = 0;
        for (DataSet<?> set : sets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (maxY <= 0) maxY = 1;
        left = 8 * dp;
        right = getWidth() - 8 * dp;
        top = 20 * dp;
        bottom = getHeight() - legendHeight - 18 * dp;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        canvas.drawLine(left, bottom, right, bottom, paint);
        for (DataSet<?> set : sets()) {
            drawData(canvas, set);
            for (Entry e : set.getValues()) {
                text(canvas, format(e.getY()), px(e.getX()), py(e.getY()) - 4 * dp, set.getValueTextSize(), set.getValueTextColor(), set.getValueTypeface());
                if (e.getData() != null) text(canvas, e.getData().toString(), px(e.getX()), bottom + 14 * dp, 10, Color.DKGRAY, xAxis.getTypeface());
            }
        }
        if (marker == null || highlights == null) return;
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() >= sets().size()) continue;
            for (Entry e : sets().get(h.getDataSetIndex()).getValues()) {
                if (e.getX() != h.getX()) continue;
                marker.refreshContent(e, h);
                MPPointF offset = marker.getOffset();
                canvas.save();
                canvas.translate(px(e.getX()) + offset.x, py(e.getY()) + offset.y);
                marker.draw(canvas);
                canvas.restore();
                break;
            }
        }
    }

    /** A tap highlights the entry nearest to it along x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || getWidth() == 0) return true;
        Highlight best = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < sets().size(); i++) {
            for (Entry e : sets().get(i).getValues()) {
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < distance) {
                    distance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlightValues(best == null ? null : new Highlight[]{best});
        performClick();
        return true;
    }
}
