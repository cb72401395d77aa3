// Stand-in for MPAndroidChart (com.github.mikephil.charting): a Y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Where the labels go; the charts draw them beside the data. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Percent of the value range left free above the highest value. */
    private float mSpaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** In percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
