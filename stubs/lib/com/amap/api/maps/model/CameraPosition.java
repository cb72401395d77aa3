// Stand-in for the AMap SDK (com.amap.api.maps): where the map camera looks.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    /** 0 shows the whole world in 256 pixels; each step up doubles the scale. */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
