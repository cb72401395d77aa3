// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart View.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * This stub handles no touch, so slices stick out only through highlightValues and the pie cannot
 * be turned by dragging; the library does both on touch.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    /** In dp. */
    private float mEntryLabelTextSize = 13f;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    /** In percent of the pie's radius, like the transparent circle's. */
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    /** Share of each slice drawn, 0 to 1, moved by the animation. */
    private float mPhaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows each value as its percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Kept but never read here, as there is no spinning; in the library these control how long the
     * pie keeps turning after a fling.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Grows the slices from nothing to their full size. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected String[] getLegendLabels() {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        String[] labels = new String[entries.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = entries.get(k).getLabel();
        }
        return labels;
    }

    /** Slices clockwise from the top, a highlighted one sticking out; labels inside, values inside or outside. */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += e.getY();
        }
        if (total <= 0f) {
            return;
        }
        boolean outside = set.getValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mPaint.setTextSize(dp(set.getValueTextSize()));
        float valueRoom = outside ? mPaint.measureText(set.getFormattedValue(100f)) + dp(4) : 0f;
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(mContentRect.width(), mContentRect.height()) / 2f - shift - valueRoom;
        if (radius <= 0f) {
            return;
        }
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        float space = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        RectF oval = new RectF();
        mPaint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int k = 0; k < entries.size(); k++) {
            float sweep = entries.get(k).getY() / total * 360f * mPhaseY;
            float r = isHighlighted(k) ? radius + shift : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(set.getColor(k));
            canvas.drawArc(oval, angle + space / 2f, Math.max(0f, sweep - space), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }

        float labelRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.6f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = 270f;
        for (int k = 0; k < entries.size(); k++) {
            PieEntry e = entries.get(k);
            float sweep = e.getY() / total * 360f * mPhaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            boolean label = mDrawEntryLabels && e.getLabel() != null;
            if (label) {
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                mPaint.setColor(mEntryLabelColor);
                canvas.drawText(e.getLabel(), cx + labelRadius * (float) Math.cos(middle),
                        cy + labelRadius * (float) Math.sin(middle), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                float valueRadius = outside ? radius + valueRoom / 2f : labelRadius;
                float y = cy + valueRadius * (float) Math.sin(middle);
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(set.getFormattedValue(mUsePercentValues ? e.getY() / total * 100f : e.getY()),
                        cx + valueRadius * (float) Math.cos(middle), !outside && label ? y + mPaint.getTextSize() : y, mPaint);
            }
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if ((int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }
}
