/*
 * Connects HistoryFragment's collector, device, type and date text views to its fields and routes
 * their clicks to the matching click methods, then reverses that on unbind. The constructor finds,
 * casts and stores each view and attaches a forwarding listener. unbind nulls the fragment's
 * fields, then detaches and drops each stored view, and finally clears the target.
 */
package com.sysato.energycc.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  /**
   * Nulled by unbind, so a second call can be rejected.
   */
  protected T target;

  /**
   * Stored separately from the fragment's fields so the listeners can be removed after those
   * fields are nulled.
   */
  private View collectorView;

  private View deviceView;

  private View typeView;

  private View dateView;

  @UiThread
  public HistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with a message that names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.frg_history_tv_collector, "field 'mTvCollecotr' and method 'clickCollector'");
    target.mTvCollecotr = Utils.castView(view, R.id.frg_history_tv_collector, "field 'mTvCollecotr'", TextView.class);
    collectorView = view;
    // Rapid repeated taps are collapsed into one call, so a double tap does not open the collector
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_history_tv_device, "field 'mTvDevice' and method 'clickDevice'");
    target.mTvDevice = Utils.castView(view, R.id.frg_history_tv_device, "field 'mTvDevice'", TextView.class);
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_history_tv_type, "field 'mTvType' and method 'clickType'");
    target.mTvType = Utils.castView(view, R.id.frg_history_tv_type, "field 'mTvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_history_tv_date, "field 'mTvDate' and method 'clickDate'");
    target.mTvDate = Utils.castView(view, R.id.frg_history_tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCollecotr = null;
    target.mTvDevice = null;
    target.mTvType = null;
    target.mTvDate = null;

    // Detaching each listener drops its reference to the fragment held through the captured
    // target.
    collectorView.setOnClickListener(null);
    collectorView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    this.target = null;
  }
}
