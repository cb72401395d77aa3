// Stand-in for MPAndroidChart (com.github.mikephil.charting): the X axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels go; the charts draw them below the data. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
