// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Each data set is a polyline (curved in CUBIC_BEZIER mode, optionally filled below) with a circle per entry. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawData(Canvas canvas, DataSet<?> dataSet) {
        LineDataSet set = (LineDataSet) dataSet;
        List<? extends Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path path = new Path();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY());
            if (i == 0) path.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
            else path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        paint.setColor(set.getColor(0));
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(lastX, py(0));
            fill.lineTo(px(values.get(0).getX()), py(0));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill alpha is fixed at 64 in this stub; in MPAndroidChart it comes from the data
            // set's fill alpha, which is 85 unless changed.
            paint.setAlpha(64);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getCircleColor(0));
        for (Entry e : values) canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * dp, paint);
    }
}
