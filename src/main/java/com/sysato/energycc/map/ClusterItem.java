/*
 * Anything with a map position that ClusterManager can group by distance.
 */
package com.sysato.energycc.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
