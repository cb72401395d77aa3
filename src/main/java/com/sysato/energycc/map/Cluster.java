/*
 * Groups ClusterItems around a center fixed at construction and holds the map marker drawn for
 * them; members are package-private.
 */
package com.sysato.energycc.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class Cluster {

  private LatLng position;

  /**
   * getItems returns this live list, so changes made by callers affect the cluster.
   */
  private List<ClusterItem> items;

  private Marker marker;

  Cluster(LatLng position) {
    this.position = position;
    items = new ArrayList<>();
  }

  void addItem(ClusterItem item) {
    items.add(item);
  }

  int getItemCount() {
    return items.size();
  }

  LatLng getPosition() {
    return this.position;
  }

  void setMarker(Marker marker) {
    this.marker = marker;
  }

  Marker getMarker() {
    return this.marker;
  }

  List<ClusterItem> getItems() {
    return items;
  }
}
