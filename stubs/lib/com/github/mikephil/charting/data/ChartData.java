// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data of a chart, one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final T mDataSet;

    public ChartData(T dataSet) {
        mDataSet = dataSet;
    }

    public T getDataSet() {
        return mDataSet;
    }

    /** Draws the values as text or not. */
    public void setDrawValues(boolean enabled) {
        mDataSet.setDrawValues(enabled);
    }

    public void setValueTextSize(float size) {
        mDataSet.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        mDataSet.setValueTextColor(color);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        mDataSet.setValueFormatter(formatter);
    }
}
