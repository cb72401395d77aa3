// Stand-in for MPAndroidChart (com.github.mikephil.charting): the axis label formatter under its real name.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.d.d;

public interface IAxisValueFormatter extends d {
}
