/*
 * Connects SwitchLocationActivity's save button and map view to its fields, and sends save taps to
 * clickSave through a listener that filters out rapid repeat taps. unbind clears the fields and
 * the listener, and it throws if called a second time.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sysato.energycc.R;

public class SwitchLocationActivity_ViewBinding<T extends SwitchLocationActivity> implements Unbinder {
  protected T target;

  private View viewTopSave;

  @UiThread
  public SwitchLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'mIvSave' and method 'clickSave'");
    target.mIvSave = Utils.castView(view, R.id.iv_top_save, "field 'mIvSave'", ImageView.class);
    viewTopSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    // The map view has no click handler, so only its field is set, and unbind only has to null
    // that field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.switch_location_map, "field 'mMapView'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSave = null;
    target.mMapView = null;

    viewTopSave.setOnClickListener(null);
    viewTopSave = null;

    this.target = null;
  }
}
