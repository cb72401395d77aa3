package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

/**
 * ForgetPswActivity has no bound fields, so only the two click listeners are set up and cleared
 * here.
 */
public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  private View view2131689658;

  private View view2131689659;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_psw_ll_mobile, "method 'cliclMobile'");
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliclMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw_ll_email, "method 'clickEmail'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is only checked here. No fields are nulled, since none were bound.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;

    this.target = null;
  }
}
