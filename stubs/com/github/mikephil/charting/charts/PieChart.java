// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Slices drawn with Canvas.drawArc in the data set's colours, each with its label and value, around a hole with the centre text. */
public class PieChart extends Chart<PieData> {
    private Typeface entryLabelTypeface;
    private Typeface centerTextTypeface;
    private float entryLabelTextSize = 13f;
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelTypeface(Typeface typeface) { entryLabelTypeface = typeface; }

    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    public void setCenterTextTypeface(Typeface typeface) { centerTextTypeface = typeface; }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) { centerTextSize = size; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    /**
     * This stub ignores the minimum angle, so tiny values give thin slices; MPAndroidChart widens
     * each slice to at least this angle.
     */
    public void setMinAngleForSlices(float minAngle) { }

    /**
     * This stub draws no translucent ring, whereas MPAndroidChart draws one around the hole at
     * this radius percent.
     */
    public void setTransparentCircleRadius(float percent) { }

    @Override
    protected void onDraw(Canvas canvas) {
        // When there is no data this stub draws nothing, whereas MPAndroidChart draws its no-data
        // text.
        if (data == null || data.getDataSets().isEmpty()) return;
        float legendHeight = drawLegend(canvas);
        PieDataSet set = data.getDataSets().get(0);
        List<PieEntry> values = set.getValues();
        float sum = 0;
        for (PieEntry e : values) sum += e.getY();
        float cx = getWidth() / 2f, cy = (getHeight() - legendHeight) / 2f, r = Math.min(cx, cy) * 0.9f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * dp / Math.max(r, 1));
        float angle = 270;
        for (int i = 0; sum > 0 && i < values.size(); i++) {
            PieEntry e = values.get(i);
            float sweep = e.getY() / sum * 360;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float lr = r * (1 + holeRadius / 100) / 2, lx = cx + (float) Math.cos(mid) * lr, ly = cy + (float) Math.sin(mid) * lr;
            if (e.getLabel() != null) text(canvas, e.getLabel(), lx, ly, entryLabelTextSize, Color.WHITE, entryLabelTypeface);
            text(canvas, format(e.getY()), lx, ly + set.getValueTextSize() * dp, set.getValueTextSize(), set.getValueTextColor(), set.getValueTypeface());
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
        text(canvas, String.valueOf(centerText), cx, cy, centerTextSize, Color.BLACK, centerTextTypeface);
    }
}
