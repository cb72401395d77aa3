// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend of a chart.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        CIRCLE
    }

    /**
     * These four settings are stored but ignored: draw always places one centred row of circles at
     * the bottom, unlike the library, which follows them.
     */
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mForm = LegendForm.CIRCLE;
    /** In dp, like the spaces below. */
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    /** Space between two entries. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    /** Space between the entries and the data. */
    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    /**
     * Draws the entries (a circle in its colour, then its label) in one row centred along the bottom
     * of the content area, and takes the room they use off that area.
     */
    public void draw(Canvas canvas, Paint paint, RectF content, String[] labels, int[] colors, float density) {
        if (!isEnabled() || labels.length == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getTextSize() * density);
        float form = mFormSize * density;
        float formToText = 5 * density;
        float xSpace = mXEntrySpace * density;
        float width = -xSpace;
        for (String label : labels) {
            width += form + formToText + paint.measureText(label) + xSpace;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = Math.max(form, metrics.descent - metrics.ascent);
        float x = content.centerX() - width / 2;
        float centerY = content.bottom - height / 2;
        for (int k = 0; k < labels.length; k++) {
            paint.setColor(colors[k]);
            canvas.drawCircle(x + form / 2, centerY, form / 2, paint);
            x += form + formToText;
            paint.setColor(getTextColor());
            canvas.drawText(labels[k], x, centerY - (metrics.ascent + metrics.descent) / 2, paint);
            x += paint.measureText(labels[k]) + xSpace;
        }
        // Here the Y entry space is the gap above the legend; in the library it is the vertical
        // space between entries.
        content.bottom -= height + mYEntrySpace * density;
    }
}
