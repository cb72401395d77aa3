// Stand-in for MPAndroidChart (com.github.mikephil.charting): the entries of a pie chart and how its slices are drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private ValuePosition mValuePosition = ValuePosition.INSIDE_SLICE;
    /** In dp, like the shift below. */
    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Where the values go. */
    public void setYValuePosition(ValuePosition position) {
        mValuePosition = position;
    }

    /** Gap between two slices. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    /** How far a highlighted slice sticks out. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public ValuePosition getValuePosition() {
        return mValuePosition;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
