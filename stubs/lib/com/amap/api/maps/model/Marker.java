// Stand-in for the AMap SDK (com.amap.api.maps): a marker on the map, with its object and animation.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final MarkerOptions mOptions;
    private final View mMapView;
    private Object mObject;
    private Animation mAnimation;
    private Animation.AnimationListener mAnimationListener;
    private volatile float mAlpha = 1f;
    private volatile boolean mRemoved;

    /** Changes redraw mapView. */
    public Marker(MarkerOptions options, View mapView) {
        mOptions = options;
        mMapView = mapView;
    }

    public void remove() {
        mRemoved = true;
        mMapView.postInvalidate();
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * Runs the animation on the main thread: its start state and onAnimationStart come at once, its end
     * state and onAnimationEnd after its duration. False when no animation is set.
     */
    public boolean startAnimation() {
        final Animation animation = mAnimation;
        final Animation.AnimationListener listener = mAnimationListener;
        if (animation == null) {
            return false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            animation.apply(this, 0f);
            if (listener != null) {
                listener.onAnimationStart();
            }
        });
        main.postDelayed(() -> {
            animation.apply(this, 1f);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }, animation.getDuration());
        return true;
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon(icon);
        mMapView.postInvalidate();
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        mMapView.postInvalidate();
    }
}
