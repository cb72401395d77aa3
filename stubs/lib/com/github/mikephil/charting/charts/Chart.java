// Stand-in for MPAndroidChart (com.github.mikephil.charting): base of the charts; keeps the data, description, legend and highlights and draws them plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data goes, set at each draw. */
    protected final RectF mContentRect = new RectF();
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /** In dp. */
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** null draws no description. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** null shows the no-data text. */
    public void setData(T data) {
        mData = data;
    }

    /** Highlights these values; null clears the highlights. */
    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights;
        invalidate();
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mContentRect.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mDescription != null) {
            mDescription.draw(canvas, mPaint, mContentRect, dp(1));
        }
        String[] labels = getLegendLabels();
        int[] colors = new int[labels.length];
        for (int k = 0; k < labels.length; k++) {
            colors[k] = mData.getDataSet().getColor(k);
        }
        mLegend.draw(canvas, mPaint, mContentRect, labels, colors, dp(1));
        drawData(canvas);
    }

    /** One legend entry per data set by default, in the data set's colour. */
    protected String[] getLegendLabels() {
        return new String[] {mData.getDataSet().getLabel()};
    }

    /** Draws mData inside mContentRect. */
    protected abstract void drawData(Canvas canvas);
}
