// Stand-in for MPAndroidChart (com.github.mikephil.charting): one candle (high and low) of a candle chart.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float mHigh;

    /** Its y value is the middle of high and low. */
    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        mHigh = high;
    }

    public float getHigh() {
        return mHigh;
    }
}
