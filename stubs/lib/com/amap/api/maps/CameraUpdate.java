// Stand-in for the AMap SDK (com.amap.api.maps): a camera move, here "show these bounds".
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    /** In pixels, kept free on each side of the bounds. */
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
