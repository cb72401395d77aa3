/*
 * Connects a RunFragment to its layout. Each view is found by id and stored in the fragment's
 * field, and six of them get click listeners that call the fragment's handlers. The clickable
 * views are also kept here, so unbind can detach their listeners. The constructor runs once the
 * layout view exists, and unbind undoes all of it and may be called only once.
 */
package com.sysato.energycc.ui.home.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.kyleduo.switchbutton.SwitchButton;
import com.sysato.energycc.R;

public class RunFragment_ViewBinding<T extends RunFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View energyView;

  private View monthView;

  private View yearView;

  private View allView;

  private View dateView;

  private View typeView;

  @UiThread
  public RunFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with a message naming the field and the handler, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.frg_run_ll_energy, "field 'mLlEnergy' and method 'clickSelectEnergy'");
    target.mLlEnergy = Utils.castView(view, R.id.frg_run_ll_energy, "field 'mLlEnergy'", LinearLayout.class);
    energyView = view;
    // The debouncing listener drops a tap that follows another too closely, so one touch calls
    // clickSelectEnergy at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectEnergy();
      }
    });
    // Views without handlers are found and cast in one step.
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.frg_run_tv_energy, "field 'mTvEnergy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frg_run_tv_month, "field 'mTvMonth' and method 'clickMonth'");
    target.mTvMonth = Utils.castView(view, R.id.frg_run_tv_month, "field 'mTvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_run_tv_year, "field 'mTvYear' and method 'clickYear'");
    target.mTvYear = Utils.castView(view, R.id.frg_run_tv_year, "field 'mTvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_run_tv_all, "field 'mTvAll' and method 'clickAll'");
    target.mTvAll = Utils.castView(view, R.id.frg_run_tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAll();
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.frg_run_ll_date, "field 'mLlDate'", LinearLayout.class);
    // The date text opens the picker; the row mLlDate around it is bound but has no click handler.
    view = Utils.findRequiredView(source, R.id.frg_run_tv_date, "field 'mTvDate' and method 'clickDate'");
    target.mTvDate = Utils.castView(view, R.id.frg_run_tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_run_tv_type, "field 'mTvType' and method 'clickType'");
    target.mTvType = Utils.castView(view, R.id.frg_run_tv_type, "field 'mTvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    // The switch and the chart get no handlers here; RunFragment sets the switch listener itself
    // in initViews.
    target.mSbChart = Utils.findRequiredViewAsType(source, R.id.frg_run_sb, "field 'mSbChart'", SwitchButton.class);
    target.mBChart = Utils.findRequiredViewAsType(source, R.id.frg_run_bChart, "field 'mBChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlEnergy = null;
    target.mTvEnergy = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mTvAll = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mTvType = null;
    target.mSbChart = null;
    target.mBChart = null;

    // Listeners are removed so the views no longer hold the fragment through the handlers.
    energyView.setOnClickListener(null);
    energyView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    allView.setOnClickListener(null);
    allView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    typeView.setOnClickListener(null);
    typeView = null;

    this.target = null;
  }
}
