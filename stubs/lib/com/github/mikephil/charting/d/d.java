// Stand-in for MPAndroidChart (com.github.mikephil.charting): the axis label formatter (IAxisValueFormatter), name kept as the app calls it.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.components.AxisBase;

public interface d {

    String getFormattedValue(float value, AxisBase axis);
}
