// Stand-in for MPAndroidChart (com.github.mikephil.charting): a Y axis (YAxis), name kept as the app calls it.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;

public class j extends AxisBase {

    /** Where the labels go (YAxisLabelPosition); the charts draw them beside the data. */
    public enum b {
        OUTSIDE_CHART
    }

    private b mPosition = b.OUTSIDE_CHART;
    /** Percent of the value range left free above the highest value. */
    private float mSpaceTop = 10f;

    /** setPosition */
    public void a(b position) {
        mPosition = position;
    }

    /** setSpaceTop, in percent of the value range */
    public void u(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
