// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always pads half a bar, which MPAndroidChart does only after setFitBars(true); by default
     * its outer bars are cut in half.
     */
    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    /** Bar k in colour k, from zero (or the axis bottom) up to its value. */
    @Override
    protected void drawEntries(Canvas canvas, DataSet<? extends Entry> set) {
        float half = mData.getBarWidth() / 2f;
        float base = toPixelY(Math.max(mYMin, Math.min(0f, mYMax)));
        mPaint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < set.getEntries().size(); k++) {
            Entry e = set.getEntries().get(k);
            float top = toPixelY(e.getY());
            mPaint.setColor(set.getColor(k));
            canvas.drawRect(toPixelX(e.getX() - half), Math.min(top, base), toPixelX(e.getX() + half), Math.max(top, base), mPaint);
        }
    }
}
