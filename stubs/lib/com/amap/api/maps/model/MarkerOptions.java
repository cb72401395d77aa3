// Stand-in for the AMap SDK (com.amap.api.maps): what a marker looks like and where it is.
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng mPosition;
    private volatile BitmapDescriptor mIcon;
    /** Point of the icon put on the position, as fractions of its width and height. */
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }
}
