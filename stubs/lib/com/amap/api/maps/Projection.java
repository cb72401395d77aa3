// Stand-in for the AMap SDK (com.amap.api.maps): converts between map positions and screen pixels (Web Mercator).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    /** Pixels the whole world takes at zoom 0. */
    static final double TILE_SIZE = 256;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    /** For a view of width x height pixels with the camera target at its centre. */
    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mWorldSize = TILE_SIZE * Math.pow(2, camera.zoom);
    }

    /** The map's bounds between the view's corners, cut at the world's edges. */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, mHeight)),
                fromScreenLocation(new Point(mWidth, 0))));
    }

    Point toScreenLocation(LatLng position) {
        return new Point((int) Math.round((worldX(position.longitude) - worldX(mCamera.target.longitude)) * mWorldSize + mWidth / 2.0),
                (int) Math.round((worldY(position.latitude) - worldY(mCamera.target.latitude)) * mWorldSize + mHeight / 2.0));
    }

    LatLng fromScreenLocation(Point point) {
        double x = worldX(mCamera.target.longitude) + (point.x - mWidth / 2.0) / mWorldSize;
        double y = worldY(mCamera.target.latitude) + (point.y - mHeight / 2.0) / mWorldSize;
        return toLatLng(Math.max(0, Math.min(1, x)), Math.max(0, Math.min(1, y)));
    }

    /** Longitude to 0 (west edge) .. 1 (east edge). */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0 (north edge, about 85°N) .. 1 (south edge). */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng toLatLng(double worldX, double worldY) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY)))), worldX * 360 - 180, false);
    }
}
