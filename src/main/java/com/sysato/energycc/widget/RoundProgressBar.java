/*
 * Draws a grey ring, a blue arc for the progress, and the percentage centred inside. It scales to
 * the smaller side of the view. Setters clamp progress and trigger a redraw.
 */
package com.sysato.energycc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sysato.energycc.R;

/**
 * 圆环进度条，中间显示百分比
 */
public class RoundProgressBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    /**
     * Defaults to 100, so progress works directly as a percentage until setMax is called.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is one tenth of the smaller side, so its thickness scales with the view.
        float stroke = size / 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is reduced by half a stroke so the ring stays inside the view. A 200px view
        // gives a 20px stroke and a 90px radius, whose outer edge reaches 100px.
        float radius = size / 2 - stroke / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.defaultBlueColor));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Integer division truncates: progress 1 of max 3 gives 33. A max of 0 or less gives 0
        // instead of dividing by zero.
        int percent = max > 0 ? progress * 100 / max : 0;
        // The arc starts at -90, the top, and sweeps clockwise; 33% gives about 118.8 degrees.
        canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.defalut_text_color));
        // Subtracting half of descent plus ascent moves the baseline so the text is centred
        // vertically on cy.
        canvas.drawText(percent + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
