/*
 * Fills IndexFragment's view fields from the inflated layout in the constructor and clears them
 * again in unbind. There are no click handlers, so the target is the only view-related reference
 * kept.
 */
package com.sysato.energycc.ui.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.sysato.energycc.R;
import com.sysato.energycc.widget.MySwipeRefreshLayout;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.frg_index_swipe, "field 'mSwipeLayout'", MySwipeRefreshLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.frgment_index_pChart, "field 'mChart'", PieChart.class);
    target.mTvTotlaE = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_total_e, "field 'mTvTotlaE'", TextView.class);
    target.mTvDayE = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_day_e, "field 'mTvDayE'", TextView.class);
    target.mTvTotalSize = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_total_size, "field 'mTvTotalSize'", TextView.class);
    target.mTvPCount = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_p_count, "field 'mTvPCount'", TextView.class);
    target.mTvCo2 = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_co2, "field 'mTvCo2'", TextView.class);
    target.mTvLeaves = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_leaves, "field 'mTvLeaves'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvCoal = Utils.findRequiredViewAsType(source, R.id.frg_index_tv_coal, "field 'mTvCoal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the fragment no longer holds its views after unbind.
    target.mSwipeLayout = null;
    target.mChart = null;
    target.mTvTotlaE = null;
    target.mTvDayE = null;
    target.mTvTotalSize = null;
    target.mTvPCount = null;
    target.mTvCo2 = null;
    target.mTvLeaves = null;
    target.mTvMileage = null;
    target.mTvCoal = null;

    this.target = null;
  }
}
