/*
 * Binds FindPswActivity's user name field and routes taps on the confirm button to clickConfirm
 * through a debounced listener. unbind clears the field, detaches that listener and may be called
 * only once.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class FindPswActivity_ViewBinding<T extends FindPswActivity> implements Unbinder {
  protected T target;

  private View viewConfirm;

  @UiThread
  public FindPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.find_psw_et_userName, "field 'mEtUserName'", EditText.class);
    // The confirm button has no activity field; it is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.find_psw_btn_confirm, "method 'clickConfirm'");
    viewConfirm = view;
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

    target.mEtUserName = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
