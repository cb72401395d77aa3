// Stand-in for MPAndroidChart (com.github.mikephil.charting): the X axis (XAxis), name kept as the app calls it.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;

public class i extends AxisBase {

    /** Where the labels go (XAxisPosition); the charts draw them below the data. */
    public enum a_2 {
        BOTTOM
    }

    private a_2 mPosition = a_2.BOTTOM;

    /** setPosition */
    public void a(a_2 position) {
        mPosition = position;
    }
}
