/*
 * Connects AddCollectorFragment to its layout: six view fields are looked up from the source view,
 * and three views (the energy row, the scan icon and the add icon) forward clicks to clickEnergy,
 * clickScan and clickAdd. Each click goes through DebouncingOnClickListener, which drops a tap
 * that arrives before the previous one has been handled. The clickable views are kept in this
 * object's own fields so unbind can remove their listeners and then drop every reference to the
 * views and the fragment.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddCollectorFragment_ViewBinding<T extends AddCollectorFragment> implements Unbinder {
  protected T target;

  /**
   * The energy row is kept here as well as in target.mRlEnergy, because unbind nulls the target
   * field before it detaches the listener.
   */
  private View rlEnergyView;

  private View scanButton;

  private View addButton;

  @UiThread
  public AddCollectorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The description names both, so
    // a missing view reports both users.
    view = Utils.findRequiredView(source, R.id.fragment_add_collector_rl_energy, "field 'mRlEnergy' and method 'clickEnergy'");
    target.mRlEnergy = Utils.castView(view, R.id.fragment_add_collector_rl_energy, "field 'mRlEnergy'", RelativeLayout.class);
    rlEnergyView = view;
    // target is declared final in the constructor so these anonymous listeners can call back into
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnergy();
      }
    });
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.fragment_add_collector_tv_energy, "field 'mTvEnergy'", TextView.class);
    target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.frg_add_collector_et_serialnumber, "field 'mEtSerialNumber'", EditText.class);
    target.mEtPhysicalUnionCardNO = Utils.findRequiredViewAsType(source, R.id.frg_add_collector_et_physicalUnionCardNO, "field 'mEtPhysicalUnionCardNO'", EditText.class);
    target.mEtAlias = Utils.findRequiredViewAsType(source, R.id.frg_add_collector_et_alias, "field 'mEtAlias'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_add_collector_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // The scan and add icons have no field on the fragment; they are looked up only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.frg_add_collector_iv_scan, "method 'clickScan'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_add_collector_iv_add, "method 'clickAdd'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlEnergy = null;
    target.mTvEnergy = null;
    target.mEtSerialNumber = null;
    target.mEtPhysicalUnionCardNO = null;
    target.mEtAlias = null;
    target.mRecyclerView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // at listeners that call the fragment.
    rlEnergyView.setOnClickListener(null);
    rlEnergyView = null;
    scanButton.setOnClickListener(null);
    scanButton = null;
    addButton.setOnClickListener(null);
    addButton = null;

    this.target = null;
  }
}
