// Stand-in for the AMap SDK (com.amap.api.maps): fades a marker.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {

    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        mFromAlpha = fromAlpha;
        mToAlpha = toAlpha;
    }

    @Override
    public void apply(Marker marker, float fraction) {
        marker.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * fraction);
    }
}
