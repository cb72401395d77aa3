// Stand-in for the AMap SDK (com.amap.api.maps): a source of the device's location for the map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }

    /** Called when the my-location layer is enabled; the source reports fixes to listener. */
    void activate(OnLocationChangedListener listener);

    void deactivate();
}
