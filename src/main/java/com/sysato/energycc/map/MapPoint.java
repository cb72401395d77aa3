/*
 * Holds one position and title so the map's clustering code can place a plant as a ClusterItem.
 */
package com.sysato.energycc.map;

import com.amap.api.maps.model.LatLng;

/**
 * 地图上的一个点（电站）
 */
public class MapPoint implements ClusterItem {

    private LatLng latLng;
    private String title;

    public MapPoint(LatLng latLng, String title) {
        this.latLng = latLng;
        this.title = title;
    }

    /**
     * Returns the same LatLng given to the constructor; it is never recomputed.
     */
    @Override
    public LatLng getPosition() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }
}
