// Stand-in for the AMap SDK (com.amap.api.maps): the map View; draws the markers and my location plainly and passes taps to the map's listeners.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private static final String CAMERA_KEY = "com.amap.api.maps.MapView.camera";

    private AMap mMap;
    /** Set once the view has been laid out with a size. */
    boolean mLoaded;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (camera != null) {
            getMap().mCamera = new CameraPosition(new LatLng(camera[0], camera[1], false), (float) camera[2]);
        }
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /** Nothing to resume: the map is drawn in onDraw. */
    public void onResume() {
    }

    /** Nothing to pause: the map is drawn in onDraw. */
    public void onPause() {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            CameraPosition camera = mMap.getCameraPosition();
            outState.putDoubleArray(CAMERA_KEY, new double[] {camera.target.latitude, camera.target.longitude, camera.zoom});
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLoaded && getWidth() > 0 && getHeight() > 0) {
            mLoaded = true;
            if (mMap != null) {
                mMap.notifyLoaded();
            }
        }
    }

    /** A light background, the markers' icons (a dot when without one) and my location as a blue dot. */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 236, 230));
        if (mMap == null) {
            return;
        }
        Projection projection = mMap.getProjection();
        float dot = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.mMarkers) {
            if (marker.isRemoved()) {
                continue;
            }
            RectF bounds = markerBounds(marker, projection);
            Bitmap bitmap = iconOf(marker);
            mPaint.setColor(Color.RED);
            mPaint.setAlpha(Math.round(marker.getAlpha() * 255));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, bounds.left, bounds.top, mPaint);
            } else {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), dot, mPaint);
            }
        }
        Location location = mMap.mMyLocation;
        if (location != null) {
            Point point = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude(), false));
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(point.x, point.y, dot, mPaint);
        }
    }

    /** A tap on a marker goes to the marker-click listener, a tap elsewhere to the map-click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Projection projection = mMap.getProjection();
            Marker[] markers = mMap.mMarkers.toArray(new Marker[0]);
            for (int k = markers.length - 1; k >= 0; k--) {
                Marker marker = markers[k];
                if (!marker.isRemoved() && markerBounds(marker, projection).contains(event.getX(), event.getY())) {
                    if (mMap.mMarkerClickListener != null) {
                        mMap.mMarkerClickListener.onMarkerClick(marker);
                    }
                    performClick();
                    return true;
                }
            }
            if (mMap.mMapClickListener != null) {
                mMap.mMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The marker's icon placed by its anchor, or a dot-sized square when it has no icon. */
    private RectF markerBounds(Marker marker, Projection projection) {
        Point point = projection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = iconOf(marker);
        if (bitmap == null) {
            float dot = 6 * getResources().getDisplayMetrics().density;
            return new RectF(point.x - dot, point.y - dot, point.x + dot, point.y + dot);
        }
        float left = point.x - marker.getOptions().getAnchorU() * bitmap.getWidth();
        float top = point.y - marker.getOptions().getAnchorV() * bitmap.getHeight();
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    /** Null without an icon or when its bitmap has been recycled. */
    private static Bitmap iconOf(Marker marker) {
        BitmapDescriptor icon = marker.getOptions().getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }
}
