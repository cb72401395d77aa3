/*
 * Attaches the user step's Next and Cancel buttons to onRegisterUserBtnNextClick and
 * onRegisterUserBtnCancelClick. It keeps both views so that unbind can remove their listeners and
 * drop the reference to the activity.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class RegisterUserActivity_ViewBinding<T extends RegisterUserActivity> implements Unbinder {
  protected T target;

  private View viewNext;

  private View viewCancel;

  @UiThread
  public RegisterUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without register_user_btn_next fails here with an exception naming the handler,
    // rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.register_user_btn_next, "method 'onRegisterUserBtnNextClick'");
    viewNext = view;
    // The listener is debounced, so repeated fast taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterUserBtnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_btn_cancel, "method 'onRegisterUserBtnCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterUserBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
