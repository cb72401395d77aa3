/*
 * Binds the map fragment's MapView from the layout into its mMapView field and clears it on
 * unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.sysato.energycc.ui.home.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sysato.energycc.R;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MapFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no frag_map_map view or that view is not a MapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.frag_map_map, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMapView = null;

        this.target = null;
    }
}
