// Stand-in for MPAndroidChart (com.github.mikephil.charting): one slice of a pie chart.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    /** The value is the entry's y. */
    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
