/*
 * Connects LoginActivity to its inflated layout. The constructor finds the four input and checkbox
 * views by id and assigns them to the activity's fields. It then attaches debounced click
 * listeners on five views that call the matching click methods. unbind undoes all of this: it
 * nulls the activity's fields, detaches each listener and drops the target, so it can run only
 * once.
 */
package com.sysato.energycc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewLogin;

  private View viewRememberPsw;

  private View viewAutoLogin;

  private View viewRegister;

  private View viewForgerPsw;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing from source or the view has the wrong
    // type, rather than leaving a null field.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.login_et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'mEtPassword'", EditText.class);
    target.mIvRememberPsw = Utils.findRequiredViewAsType(source, R.id.login_iv_rememberPsw, "field 'mIvRememberPsw'", ImageView.class);
    target.mIvAutoLogin = Utils.findRequiredViewAsType(source, R.id.login_iv_autoLogin, "field 'mIvAutoLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'clickLogin'");
    viewLogin = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_rememberPsw, "method 'clickRememberPsw'");
    viewRememberPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRememberPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_autoLogin, "method 'clickAutoLogin'");
    viewAutoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAutoLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'clickRegister'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forgerPsw, "method 'clickForgerPsw'");
    viewForgerPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForgerPsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call fails here instead of hitting
    // nulls later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mIvRememberPsw = null;
    target.mIvAutoLogin = null;

    // Removing the listeners stops the views from calling methods on an activity that has been
    // unbound.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRememberPsw.setOnClickListener(null);
    viewRememberPsw = null;
    viewAutoLogin.setOnClickListener(null);
    viewAutoLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgerPsw.setOnClickListener(null);
    viewForgerPsw = null;

    this.target = null;
  }
}
