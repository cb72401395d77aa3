/*
 * Binds MonitorInfoActivity's views under its content root. It wires the top config view to
 * clickConfig and fills the recycler and six text fields. unbind clears them, detaches the config
 * listener and drops the target, and it throws if called again.
 */
package com.sysato.energycc.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class MonitorInfoActivity_ViewBinding<T extends MonitorInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.mTvConfig is nulled; the listener captures
   * the activity.
   */
  private View configView;

  @UiThread
  public MonitorInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View, so the same object becomes both the mTvConfig field and the
    // click source. A missing or wrongly typed view throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_top_config, "field 'mTvConfig' and method 'clickConfig'");
    target.mTvConfig = Utils.castView(view, R.id.tv_top_config, "field 'mTvConfig'", TextView.class);
    configView = view;
    // Debouncing drops a repeat click that comes before the main thread has run again, so a double
    // tap opens the config screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfig();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.monitor_info_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvCollecotr = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_collector, "field 'mTvCollecotr'", TextView.class);
    target.mTvDeviceAddr = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_addr, "field 'mTvDeviceAddr'", TextView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_size, "field 'mTvSize'", TextView.class);
    target.mTvVendor = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_vendor, "field 'mTvVendor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.monitor_info_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, before it touches the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvConfig = null;
    target.mRecycler = null;
    target.mTvCollecotr = null;
    target.mTvDeviceAddr = null;
    target.mTvDeviceSn = null;
    target.mTvSize = null;
    target.mTvVendor = null;
    target.mTvTime = null;

    configView.setOnClickListener(null);
    configView = null;

    this.target = null;
  }
}
