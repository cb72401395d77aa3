/*
 * Binds MapNaviActivity's navigation view field. The constructor looks up navi_view in source and
 * assigns it as an AMapNaviView. unbind nulls that field and the target, so calling unbind twice
 * throws IllegalStateException.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.sysato.energycc.R;

public class MapNaviActivity_ViewBinding<T extends MapNaviActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapNaviActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAMapNaviView = null;

    this.target = null;
  }
}
