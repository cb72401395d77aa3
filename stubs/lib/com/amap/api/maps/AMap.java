// Stand-in for the AMap SDK (com.amap.api.maps): the map of a MapView; keeps the camera, the markers, the my-location layer and the listeners.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    /** My-location type: each fix moves the camera to it. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MAX_ZOOM = 20f;
    private static final double EARTH_CIRCUMFERENCE_METERS = 40075016.686;

    public interface OnMapLoadedListener {

        void onMapLoaded();
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    /** Added from any thread; removed ones are dropped at the next add. */
    final List<Marker> mMarkers = new CopyOnWriteArrayList<>();
    /** Starts on the whole world. */
    volatile CameraPosition mCamera = new CameraPosition(new LatLng(0, 0, false), 0f);
    volatile Location mMyLocation;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private OnMapLoadedListener mMapLoadedListener;
    OnMapClickListener mMapClickListener;
    OnMarkerClickListener mMarkerClickListener;
    private OnCameraChangeListener mCameraChangeListener;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /** Enabling activates the location source, disabling deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(this::onMyLocationChanged);
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    /** The listener hears once the map view has been laid out with a size. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
        if (mMapView.mLoaded) {
            notifyLoaded();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** Moves the camera at once and tells the camera-change listener. */
    public void animateCamera(CameraUpdate update) {
        LatLngBounds bounds = update.bounds;
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double width = Math.max(1, mMapView.getWidth() - 2 * update.padding);
        double height = Math.max(1, mMapView.getHeight() - 2 * update.padding);
        // At zoom z the world is TILE_SIZE * 2^z pixels wide; take the largest z at which the bounds fit,
        // rounded down to a thousandth so that their edges stay inside the view.
        double fit = Math.min(width / Math.max(east - west, 1e-12), height / Math.max(south - north, 1e-12));
        double fitZoom = Math.floor(Math.log(fit / Projection.TILE_SIZE) / Math.log(2) * 1000) / 1000;
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, fitZoom));
        moveCamera(new CameraPosition(Projection.toLatLng((west + east) / 2, (north + south) / 2), zoom));
    }

    /** Meters one pixel spans at the camera target. */
    public float getScalePerPixel() {
        CameraPosition camera = mCamera;
        return (float) (EARTH_CIRCUMFERENCE_METERS * Math.cos(Math.toRadians(camera.target.latitude))
                / (Projection.TILE_SIZE * Math.pow(2, camera.zoom)));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMapView);
        mMarkers.removeIf(Marker::isRemoved);
        mMarkers.add(marker);
        mMapView.postInvalidate();
        return marker;
    }

    public Projection getProjection() {
        return new Projection(mCamera, mMapView.getWidth(), mMapView.getHeight());
    }

    /** The markers not removed whose position is on screen. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds visible = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : mMarkers) {
            if (!marker.isRemoved() && visible.contains(marker.getPosition())) {
                markers.add(marker);
            }
        }
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** The last fix from the location source, null before one. */
    public Location getMyLocation() {
        return mMyLocation;
    }

    void notifyLoaded() {
        if (mMapLoadedListener != null) {
            final OnMapLoadedListener listener = mMapLoadedListener;
            mMapView.post(listener::onMapLoaded);
        }
    }

    /** The map view is going away: the location source is deactivated. */
    void destroy() {
        setMyLocationEnabled(false);
    }

    private void onMyLocationChanged(Location location) {
        mMyLocation = location;
        if (mMyLocationType == LOCATION_TYPE_LOCATE) {
            moveCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude(), false), mCamera.zoom));
        } else {
            mMapView.postInvalidate();
        }
    }

    private void moveCamera(CameraPosition camera) {
        mCamera = camera;
        mMapView.postInvalidate();
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(camera);
            mCameraChangeListener.onCameraChangeFinish(camera);
        }
    }
}
