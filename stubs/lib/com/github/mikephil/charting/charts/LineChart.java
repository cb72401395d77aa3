// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One line through the entries in list order, in the data set's first colour. */
    @Override
    protected void drawEntries(Canvas canvas, DataSet<? extends Entry> set) {
        // Only the line is drawn; the library's line chart also draws circles at the entries and
        // their values by default.
        Path path = new Path();
        for (int k = 0; k < set.getEntries().size(); k++) {
            Entry e = set.getEntries().get(k);
            if (k == 0) {
                path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
