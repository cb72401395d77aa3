// Stand-in for MPAndroidChart (com.github.mikephil.charting): a labelled list of entries with its colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> mEntries;
    private final String mLabel;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private boolean mDrawValues = true;
    /** In dp. */
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;
    private PercentFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    /** Entry k gets colour k, starting again at the first when there are more entries than colours. */
    public void setColors(int... colors) {
        mColors = colors;
    }

    /** Draws the values as text or not. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    void setValueFormatter(PercentFormatter formatter) {
        mValueFormatter = formatter;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** The text of a value: the formatter's, or the number with one decimal. */
    public String getFormattedValue(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        return Utils.formatNumber(value, 1, false);
    }
}
