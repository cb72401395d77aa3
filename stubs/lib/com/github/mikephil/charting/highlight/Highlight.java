// Stand-in for MPAndroidChart (com.github.mikephil.charting): a highlighted value of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;

    /** @param x the x value of the highlighted entry (for a pie chart, the slice index) */
    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
