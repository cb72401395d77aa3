/*
 * Receives a tapped cluster marker with the items grouped under it.
 */
package com.sysato.energycc.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {

  void onClusterClick(Marker marker, List<ClusterItem> clusterItems);
}
