// Stand-in for MPAndroidChart (com.github.mikephil.charting): base of the bar and line charts; keeps the axes and the marker, draws axis labels and shows the marker at a tapped value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private int mMaxVisibleCount = 100;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    /** The value range shown in mContentRect, set at each draw. */
    protected float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Values are drawn as text only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /** Room needed on both sides of an entry's x, in x units. */
    protected float getXPadding() {
        return 0f;
    }

    /** Draws the entries inside mContentRect. */
    protected abstract void drawEntries(Canvas canvas, DataSet<? extends Entry> set);

    protected float toPixelX(float x) {
        return mContentRect.left + (x - mXMin) / (mXMax - mXMin) * mContentRect.width();
    }

    protected float toPixelY(float y) {
        return mContentRect.bottom - (y - mYMin) / (mYMax - mYMin) * mContentRect.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        DataSet<? extends Entry> set = mData.getDataSet();
        List<? extends Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        float padding = Math.max(getXPadding(), xMin == xMax ? 0.5f : 0f);
        mXMin = xMin - padding;
        mXMax = xMax + padding;
        // Without a set minimum the axis starts at the lowest value here; MPAndroidChart puts it
        // below that by the axis's space-bottom percentage of the range, 10 by default.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : yMin;
        float range = yMax > mYMin ? yMax - mYMin : 1f;
        mYMax = Math.max(yMax, mYMin) + range * mAxisLeft.getSpaceTop() / 100f;

        // Labels: the left and right axes share the value range; each takes its label width off the content.
        float[] yLabels = labelValues(mYMin, mYMax, mAxisLeft.getLabelCount(), 0f);
        float[] xLabels = labelValues(xMin, xMax, mXAxis.getLabelCount(), mXAxis.getGranularity());
        float gap = dp(4);
        mContentRect.left += labelWidth(mAxisLeft, yLabels, gap);
        mContentRect.right -= labelWidth(mAxisRight, yLabels, gap);
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mContentRect.bottom -= mPaint.descent() - mPaint.ascent() + gap;
        }
        if (mContentRect.width() <= 0 || mContentRect.height() <= 0) {
            return;
        }

        mPaint.setStrokeWidth(dp(1) / 2);
        for (float y : yLabels) {
            float py = toPixelY(y);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContentRect.left, py, mContentRect.right, py, mPaint);
            }
            drawYLabel(canvas, mAxisLeft, y, mContentRect.left - gap, py, Paint.Align.RIGHT);
            drawYLabel(canvas, mAxisRight, y, mContentRect.right + gap, py, Paint.Align.LEFT);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float x : xLabels) {
                float px = toPixelX(x);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, mPaint);
                }
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(x), px, mContentRect.bottom + gap - mPaint.ascent(), mPaint);
            }
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        }

        int saved = canvas.save();
        canvas.clipRect(mContentRect);
        drawEntries(canvas, set);
        canvas.restoreToCount(saved);

        if (set.isDrawValuesEnabled() && entries.size() < mMaxVisibleCount) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setColor(set.getValueTextColor());
            for (Entry e : entries) {
                canvas.drawText(set.getFormattedValue(e.getY()), toPixelX(e.getX()), toPixelY(e.getY()) - gap, mPaint);
            }
        }

        if (mMarker != null && mDrawMarkers && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = findEntry(entries, h.getX());
                if (e != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
        }
    }

    /** A tap highlights the entry nearest along x, or clears the highlight when tapping it again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled; by default MPAndroidChart also drags, pinch-zooms and
        // double-tap-zooms, which this stub does not.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mData != null && mXMax > mXMin) {
            Entry nearest = null;
            for (Entry e : mData.getDataSet().getEntries()) {
                if (nearest == null || Math.abs(toPixelX(e.getX()) - event.getX()) < Math.abs(toPixelX(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            boolean again = nearest != null && mIndicesToHighlight != null && mIndicesToHighlight.length > 0
                    && mIndicesToHighlight[0].getX() == nearest.getX();
            highlightValues(nearest == null || again ? null : new Highlight[] {new Highlight(nearest.getX())});
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static Entry findEntry(List<? extends Entry> entries, float x) {
        for (Entry e : entries) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    private float labelWidth(YAxis axis, float[] labels, float gap) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : labels) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + gap;
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
        mPaint.setColor(axis.getTextColor());
        canvas.drawText(axis.getFormattedLabel(value), x, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    /**
     * Label values between min and max: multiples of a round step (1, 2 or 5 times a power of ten, and
     * a multiple of granularity when that is set) chosen so that at most count labels fit.
     */
    private static float[] labelValues(float min, float max, int count, float granularity) {
        float raw = (max - min) / Math.max(1, count);
        float step = granularity > 0 ? granularity : 1f;
        if (raw > 0) {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
            // Steps here are only 1, 2 or 5 times a power of ten; MPAndroidChart rounds the
            // interval to one significant digit, so steps such as 3 or 4 occur, and it raises the
            // interval to the granularity rather than to a multiple of it.
            float nice = raw / magnitude <= 1 ? 1 : raw / magnitude <= 2 ? 2 : raw / magnitude <= 5 ? 5 : 10;
            step = granularity > 0 ? Math.max(granularity, (float) Math.ceil(nice * magnitude / granularity) * granularity) : nice * magnitude;
        }
        float first = (float) Math.ceil(min / step) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-4) + 1);
        float[] values = new float[n];
        for (int k = 0; k < n; k++) {
            values[k] = first + k * step;
        }
        return values;
    }
}
