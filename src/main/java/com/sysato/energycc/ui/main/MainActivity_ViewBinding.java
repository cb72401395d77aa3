/*
 * Wires MainActivity's five tab indicator fields and their click handlers to views in its layout.
 * For each tab, the constructor finds the view by id and casts it to TabIndicatorView for the
 * field. It also keeps a reference to the view and sets a listener that calls the matching
 * clickTab method, which leads to selectTab. unbind nulls the fields, removes each listener
 * through the kept references, and clears the target.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;
import com.sysato.energycc.widget.TabIndicatorView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields have been nulled.
   */
  private View tabIndexView;
  private View tabPowerView;
  private View tabMapView;
  private View tabRunView;
  private View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click method, so the description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.main_tab_index, "field 'mTabIndex' and method 'clickTabIndex'");
    target.mTabIndex = Utils.castView(view, R.id.main_tab_index, "field 'mTabIndex'", TabIndicatorView.class);
    tabIndexView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabIndex();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_power, "field 'mTabPower' and method 'clickTabPower'");
    target.mTabPower = Utils.castView(view, R.id.main_tab_power, "field 'mTabPower'", TabIndicatorView.class);
    tabPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_map, "field 'mTabMap' and method 'clickTabMap'");
    target.mTabMap = Utils.castView(view, R.id.main_tab_map, "field 'mTabMap'", TabIndicatorView.class);
    tabMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_run, "field 'mTabRun' and method 'clickTabRun'");
    target.mTabRun = Utils.castView(view, R.id.main_tab_run, "field 'mTabRun'", TabIndicatorView.class);
    tabRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabRun();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mine, "field 'mTabMine' and method 'clickTabMine'");
    target.mTabMine = Utils.castView(view, R.id.main_tab_mine, "field 'mTabMine'", TabIndicatorView.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabIndex = null;
    target.mTabPower = null;
    target.mTabMap = null;
    target.mTabRun = null;
    target.mTabMine = null;

    // Removing the listeners stops a late tap from calling into an activity whose tab fields are
    // now null.
    tabIndexView.setOnClickListener(null);
    tabIndexView = null;
    tabPowerView.setOnClickListener(null);
    tabPowerView = null;
    tabMapView.setOnClickListener(null);
    tabMapView = null;
    tabRunView.setOnClickListener(null);
    tabRunView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;

    this.target = null;
  }
}
