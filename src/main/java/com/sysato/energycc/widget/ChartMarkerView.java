/*
 * Chart marker that shows the highlighted value in a text view and places itself centred above the
 * touched point. Candle entries show their high with no decimals; other entries show the raw Y
 * value.
 */
package com.sysato.energycc.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.sysato.energycc.R;

public class ChartMarkerView extends MarkerView {

    private TextView contentText;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // A high of 1234.6 is formatted with zero decimals, so the marker shows 1235.
            contentText.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            contentText.setText("" + e.getY());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up puts the marker's bottom centre on the point;
        // a 100x40 marker is drawn at (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
