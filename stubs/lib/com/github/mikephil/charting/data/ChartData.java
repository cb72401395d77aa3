// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data of a chart, one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.g;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final T mDataSet;

    public ChartData(T dataSet) {
        mDataSet = dataSet;
    }

    public T getDataSet() {
        return mDataSet;
    }

    /** Draws the values as text or not (setDrawValues). */
    public void C(boolean enabled) {
        mDataSet.D(enabled);
    }

    public void setValueTextSize(float size) {
        mDataSet.setValueTextSize(size);
    }

    /** setValueTextSize */
    public void v(float size) {
        setValueTextSize(size);
    }

    /** setValueTextColor */
    public void aB(int color) {
        mDataSet.setValueTextColor(color);
    }

    /** setValueFormatter */
    public void a(g formatter) {
        mDataSet.setValueFormatter(formatter);
    }
}
