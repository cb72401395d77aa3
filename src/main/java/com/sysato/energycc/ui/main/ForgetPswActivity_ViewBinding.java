/*
 * Routes taps on the mobile and email rows of ForgetPswActivity to cliclMobile and clickEmail
 * through debounced listeners. No views are stored in activity fields, so unbind only detaches the
 * two listeners, drops the view references and clears target.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  private View viewMobile;

  private View viewEmail;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_psw_ll_mobile, "method 'cliclMobile'");
    viewMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliclMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw_ll_email, "method 'clickEmail'");
    viewEmail = view;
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
    // Throws on a second call, since target is already null; there are no activity fields to
    // clear.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;

    this.target = null;
  }
}
