// Stand-in for MPAndroidChart (com.github.mikephil.charting): base of the X and Y axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.d.d;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {

    private d mFormatter;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mDrawGridLines = true;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    /** Sets the label formatter (setValueFormatter). */
    public void a(d formatter) {
        mFormatter = formatter;
    }

    /** Sets how many labels are shown at most (setLabelCount). */
    public void az(int count) {
        mLabelCount = count;
    }

    /** Sets the smallest step between two labels (setGranularity). */
    public void n(float granularity) {
        mGranularity = granularity;
    }

    /** Draws grid lines at the labels or not (setDrawGridLines). */
    public void B(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** Fixes the lowest value of the axis (setAxisMinimum). */
    public void o(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** The label of a value: the formatter's text, or the number itself. */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value, this);
        }
        return Utils.formatNumber(value, value == Math.round(value) ? 0 : 1, false);
    }
}
