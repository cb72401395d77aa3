// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description text of a chart.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    /** Draws the text at the bottom right of the chart's content area. */
    public void draw(Canvas canvas, Paint paint, RectF content, float density) {
        if (!isEnabled() || mText == null || mText.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getTextSize() * density);
        paint.setColor(getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mText, content.right, content.bottom - paint.descent(), paint);
    }
}
