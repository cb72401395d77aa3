// Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation View; shows the destination it navigates to as text.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class AMapNaviView extends TextView {

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Navigates to the destination, shown as "latitude, longitude" with 6 decimals. */
    public void naviTo(double latitude, double longitude) {
        setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
    }
}
