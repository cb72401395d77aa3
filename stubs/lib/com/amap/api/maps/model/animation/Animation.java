// Stand-in for the AMap SDK (com.amap.api.maps): a marker animation.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public abstract class Animation {

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();
    }

    /** In milliseconds. */
    public long getDuration() {
        return 250;
    }

    /** Puts the marker in the animation's state at fraction (0 the start, 1 the end). */
    public abstract void apply(Marker marker, float fraction);
}
