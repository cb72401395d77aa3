/*
 * Connects TroubleFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's fields, routes clicks on four of them to the fragment's handlers and loads the
 * two fault type string arrays. The four clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind then clears every view field of the fragment and the target;
 * a second call throws, so the binding must be dropped after unbind.
 */
package com.sysato.energycc.ui.energy;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class TroubleFragment_ViewBinding<T extends TroubleFragment> implements Unbinder {
  protected T target;

  private View energyView;

  private View typeView;

  private View startView;

  private View endView;

  @UiThread
  public TroubleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description text when the id is absent,
    // so a layout that drops one of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.frg_trouble_ll_energy, "field 'mLlEnergy' and method 'clickSelectEnergy'");
    target.mLlEnergy = Utils.castView(view, R.id.frg_trouble_ll_energy, "field 'mLlEnergy'", LinearLayout.class);
    energyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectEnergy();
      }
    });
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.frg_trouble_tv_energy, "field 'mTvEnergy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frg_trouble_tv_type, "field 'mTvType' and method 'clickType'");
    target.mTvType = Utils.castView(view, R.id.frg_trouble_tv_type, "field 'mTvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_trouble_tv_start, "field 'mTvStart' and method 'clickStartDate'");
    target.mTvStart = Utils.castView(view, R.id.frg_trouble_tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_trouble_tv_end, "field 'mTvEnd' and method 'clickEndDate'");
    target.mTvEnd = Utils.castView(view, R.id.frg_trouble_tv_end, "field 'mTvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndDate();
      }
    });
    // The arrays are read once at bind time, from the same resources as the views.
    Resources res = source.getResources();
    target.mTroubleValueArray = res.getStringArray(R.array.array_trouble_type_value);
    target.mTroubleCodeArray = res.getStringArray(R.array.array_trouble_type_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlEnergy = null;
    target.mTvEnergy = null;
    target.mTvType = null;
    target.mTvStart = null;
    target.mTvEnd = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    energyView.setOnClickListener(null);
    energyView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;

    this.target = null;
  }
}
