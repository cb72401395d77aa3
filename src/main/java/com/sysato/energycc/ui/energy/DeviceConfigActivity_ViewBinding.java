/*
 * Connects DeviceConfigActivity's view fields and click methods to the views under source, and
 * later undoes it. The constructor looks up each required id, casts the view to its field's type
 * and stores it in the target. It also attaches click listeners that call clickTemplate,
 * cliclCustom, clickSave and clickCancel, and keeps those four views so unbind can detach the
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.sysato.energycc.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sysato.energycc.R;

public class DeviceConfigActivity_ViewBinding<T extends DeviceConfigActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null marks bindings as already
   * cleared.
   */
  protected T mTarget;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View viewTemplate;

  private View viewCustom;

  private View viewSave;

  private View viewCancel;

  @UiThread
  public DeviceConfigActivity_ViewBinding(final T target, View source) {
    mTarget = target;

    View view;
    // The description string names the field and method in the error Butter Knife raises when the
    // id is not found under source.
    view = Utils.findRequiredView(source, R.id.device_config_tv_template, "field 'mTvTemplate' and method 'clickTemplate'");
    target.mTvTemplate = Utils.castView(view, R.id.device_config_tv_template, "field 'mTvTemplate'", TextView.class);
    viewTemplate = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one quick double tap calls
    // clickTemplate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTemplate();
      }
    });
    // Views with no click method are looked up and cast in one step.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.device_config_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.device_config_iv_custom, "field 'mIvCustom' and method 'cliclCustom'");
    target.mIvCustom = Utils.castView(view, R.id.device_config_iv_custom, "field 'mIvCustom'", ImageView.class);
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cliclCustom();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.device_config_et_code, "field 'mEtCode'", EditText.class);
    target.mEtAddr = Utils.findRequiredViewAsType(source, R.id.device_config_et_addr, "field 'mEtAddr'", EditText.class);
    target.mSwitchBtton = Utils.findRequiredViewAsType(source, R.id.device_config_sb, "field 'mSwitchBtton'", SwitchButton.class);
    target.mEtSet = Utils.findRequiredViewAsType(source, R.id.device_config_et_set, "field 'mEtSet'", EditText.class);
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.device_config_et_value, "field 'mEtValue'", EditText.class);
    // Save and cancel have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.device_config_btn_save, "method 'clickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_config_btn_cancel, "method 'clickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = mTarget;
    // A second unbind throws, because mTarget is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTemplate = null;
    target.mRecycler = null;
    target.mIvCustom = null;
    target.mEtCode = null;
    target.mEtAddr = null;
    target.mSwitchBtton = null;
    target.mEtSet = null;
    target.mEtValue = null;

    // Removing the listeners stops these views from keeping the target activity reachable through
    // the anonymous listener classes.
    viewTemplate.setOnClickListener(null);
    viewTemplate = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.mTarget = null;
  }
}
