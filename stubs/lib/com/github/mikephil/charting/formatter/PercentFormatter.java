// Stand-in for MPAndroidChart (com.github.mikephil.charting): the percent value formatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

public class PercentFormatter {

    /** 12.34f gives "12.3 %". */
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, 1, true) + " %";
    }
}
