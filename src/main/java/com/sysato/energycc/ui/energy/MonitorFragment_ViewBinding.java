/*
 * Binds MonitorFragment's type list view from the layout and reads its two string arrays from the
 * root view's resources. unbind clears only the list view field and the target, and a second call
 * throws.
 */
package com.sysato.energycc.ui.energy;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class MonitorFragment_ViewBinding<T extends MonitorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvType = Utils.findRequiredViewAsType(source, R.id.frg_monitor_lv_type, "field 'mLvType'", ListView.class);
    // The arrays are resources, not views, so they are read once here from the source view's
    // Resources.
    Resources res = source.getResources();
    target.mTypeValues = res.getStringArray(R.array.array_device_type_value);
    target.mTypeCodes = res.getStringArray(R.array.array_device_type_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvType = null;

    this.target = null;
  }
}
