// Stand-in for MPAndroidChart (com.github.mikephil.charting): the percent value formatter (PercentFormatter), name kept as the app calls it.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.utils.Utils;

public class g {

    /** 12.34f gives "12.3 %". */
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, 1, true) + " %";
    }
}
