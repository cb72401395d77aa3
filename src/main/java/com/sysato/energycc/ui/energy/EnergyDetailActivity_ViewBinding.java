/*
 * Connects the energy detail screen's top "more" image and its four tab indicators to fields and
 * click handlers on the target activity, and later undoes that wiring. The constructor handles
 * each view in turn: it looks the view up in the source view, casts it into the matching target
 * field, keeps its own reference to it, and installs a listener that forwards clicks to the
 * target's method. unbind clears the target fields first, then detaches each listener and drops
 * each stored view, and finally nulls the target.
 */
package com.sysato.energycc.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;
import com.sysato.energycc.widget.TabIndicatorView;

public class EnergyDetailActivity_ViewBinding<T extends EnergyDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  /**
   * The binding keeps its own view references so that unbind can still remove the listeners after
   * the target's fields have been nulled.
   */
  private View ivMoreView;

  private View tabHomeView;

  private View tabMonitorView;

  private View tabHistoryView;

  private View tabTroubleView;

  @UiThread
  public EnergyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_top_more, "field 'mIvMore' and method 'clickEnergyInfo'");
    // castView fails with an error naming the field if the view found is not an ImageView.
    target.mIvMore = Utils.castView(view, R.id.iv_top_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener ignores further clicks until the current one has gone through, so a
    // fast double tap calls clickEnergyInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnergyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_detail_tab_home, "field 'mTabHome' and method 'clickTabHome'");
    target.mTabHome = Utils.castView(view, R.id.energy_detail_tab_home, "field 'mTabHome'", TabIndicatorView.class);
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_detail_tab_monitor, "field 'mTabMonitor' and method 'clickTabMonitor'");
    target.mTabMonitor = Utils.castView(view, R.id.energy_detail_tab_monitor, "field 'mTabMonitor'", TabIndicatorView.class);
    tabMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabMonitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_detail_tab_history, "field 'mTabHistory' and method 'clickTabHistory'");
    target.mTabHistory = Utils.castView(view, R.id.energy_detail_tab_history, "field 'mTabHistory'", TabIndicatorView.class);
    tabHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_detail_tab_trouble, "field 'mTabTrouble' and method 'clickTabTrouble'");
    target.mTabTrouble = Utils.castView(view, R.id.energy_detail_tab_trouble, "field 'mTabTrouble'", TabIndicatorView.class);
    tabTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabTrouble();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMore = null;
    target.mTabHome = null;
    target.mTabMonitor = null;
    target.mTabHistory = null;
    target.mTabTrouble = null;

    // Removing the listener drops the anonymous class's hold on the target, so the view can no
    // longer call into an unbound activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabMonitorView.setOnClickListener(null);
    tabMonitorView = null;
    tabHistoryView.setOnClickListener(null);
    tabHistoryView = null;
    tabTroubleView.setOnClickListener(null);
    tabTroubleView = null;

    // Cleared last, after every field and listener, so that the null check above only trips once
    // unbinding has finished.
    this.target = null;
  }
}
