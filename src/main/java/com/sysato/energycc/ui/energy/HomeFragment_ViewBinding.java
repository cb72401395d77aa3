/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id under
 * the given root, stores it in the fragment's fields, and wires six of those views to the
 * fragment's click handlers. unbind reverses all of this: it clears every field, detaches the six
 * listeners and drops the target. unbind must follow the constructor exactly once, and a second
 * call throws.
 */
package com.sysato.energycc.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.sysato.energycc.R;

/**
 * The type parameter lets one binding serve HomeFragment or any subclass, whose package-visible
 * fields are written directly.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value here is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * These fields, down to dateView, hold the views that carry click listeners. Each listener
   * captures the target, so unbind needs these references to detach them after the target's own
   * fields are cleared.
   */
  private View addressView;

  private View dayView;

  private View monthView;

  private View yearView;

  private View allView;

  private View dateView;

  /**
   * Must be given the root of the fragment's layout. Each required lookup throws if the id is
   * absent, and the typed lookups also throw if the view has another class, so a layout change
   * fails here rather than leaving a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.frg_home_swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvPower = Utils.findRequiredViewAsType(source, R.id.frg_home_power, "field 'mTvPower'", TextView.class);
    target.mTvDayE = Utils.findRequiredViewAsType(source, R.id.frg_home_day_e, "field 'mTvDayE'", TextView.class);
    target.mTvTotalE = Utils.findRequiredViewAsType(source, R.id.frg_home_total_e, "field 'mTvTotalE'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.frg_home_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSunrize = Utils.findRequiredViewAsType(source, R.id.frg_home_tv_sunrise, "field 'mTvSunrize'", TextView.class);
    target.mTvSunset = Utils.findRequiredViewAsType(source, R.id.frg_home_tv_sunset, "field 'mTvSunset'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.frg_home_tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvHum = Utils.findRequiredViewAsType(source, R.id.frg_home_tv_hum, "field 'mTvHum'", TextView.class);
    // Clickable views are found once as a plain View and then cast, so the same object becomes
    // both the field and the click source. The description names both the field and the method, so
    // a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.frg_home_tv_address, "field 'mTvAddress' and method 'clickAddress'");
    target.mTvAddress = Utils.castView(view, R.id.frg_home_tv_address, "field 'mTvAddress'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has run again
    // after the last one, so a rapid double tap calls clickAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_home_tv_day, "field 'mTvDay' and method 'clickDay'");
    target.mTvDay = Utils.castView(view, R.id.frg_home_tv_day, "field 'mTvDay'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_home_tv_month, "field 'mTvMonth' and method 'clickMonth'");
    target.mTvMonth = Utils.castView(view, R.id.frg_home_tv_month, "field 'mTvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_home_tv_year, "field 'mTvYear' and method 'clickYear'");
    target.mTvYear = Utils.castView(view, R.id.frg_home_tv_year, "field 'mTvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_home_tv_all, "field 'mTvAll' and method 'clickAll'");
    target.mTvAll = Utils.castView(view, R.id.frg_home_tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_home_tv_date, "field 'mTvDate' and method 'clickDate'");
    target.mTvDate = Utils.castView(view, R.id.frg_home_tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDate();
      }
    });
    // The two charts only get fields and no listeners, so unbind just nulls them.
    target.mLChart = Utils.findRequiredViewAsType(source, R.id.frg_home_lChart, "field 'mLChart'", LineChart.class);
    target.mBChart = Utils.findRequiredViewAsType(source, R.id.frg_home_bChart, "field 'mBChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before it can touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment holding its views after unbind; any later fragment
    // code that reads these fields sees null.
    target.mSwipeRefresh = null;
    target.mTvPower = null;
    target.mTvDayE = null;
    target.mTvTotalE = null;
    target.mTvStatus = null;
    target.mTvSunrize = null;
    target.mTvSunset = null;
    target.mTvTemp = null;
    target.mTvHum = null;
    target.mTvAddress = null;
    target.mTvDay = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mTvAll = null;
    target.mTvDate = null;
    target.mLChart = null;
    target.mBChart = null;

    // Listeners are removed through the kept references because the matching target fields were
    // nulled just above.
    addressView.setOnClickListener(null);
    addressView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    allView.setOnClickListener(null);
    allView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
