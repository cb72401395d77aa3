/*
 * Binds ModifyInfoActivity's label and input fields and routes clicks on modify_btn_confirm to
 * clickConfirm. The confirm button has no field in the activity, so its view is kept here only so
 * unbind can remove the listener. unbind then clears the fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class ModifyInfoActivity_ViewBinding<T extends ModifyInfoActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public ModifyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.modify_tv_label, "field 'mTvLabel'", TextView.class);
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.modify_et_value, "field 'mEtValue'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.modify_btn_confirm, "method 'clickConfirm'");
    confirmView = view;
    // The debouncing listener ignores a repeat tap until its posted re-enable has run, so a fast
    // double tap on confirm calls clickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLabel = null;
    target.mEtValue = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
