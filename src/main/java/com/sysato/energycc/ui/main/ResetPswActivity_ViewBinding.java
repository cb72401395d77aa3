/*
 * Binds ResetPswActivity's five views by id with ButterKnife. Taps on the get-code label go to
 * clickGetCode and taps on the confirm button go to cliclConfirmPsw. unbind nulls the fields,
 * detaches both listeners and marks the binding cleared.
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

public class ResetPswActivity_ViewBinding<T extends ResetPswActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the get-code label.
   */
  private View viewGetCode;

  private View viewConfirm;

  @UiThread
  public ResetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.find_psw_by_mobile_et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.find_psw_by_mobile_et_code, "field 'mEtCode'", EditText.class);
    // The get-code view is both a field and a click target. It is found once as a plain View and
    // then cast to TextView, and the lookup fails with the quoted description if the id is missing
    // or the type is wrong.
    view = Utils.findRequiredView(source, R.id.find_psw_by_mobile_tv_getCode, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = Utils.castView(view, R.id.find_psw_by_mobile_tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // Debounced, so a quick double tap on the label asks for only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetCode();
      }
    });
    // Plain field lookups; each throws with its quoted name if the id is absent or is not an
    // EditText.
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.find_psw_by_mobile_et_newPsw, "field 'mEtNewPsw'", EditText.class);
    target.mEtConfirmPsw = Utils.findRequiredViewAsType(source, R.id.find_psw_by_mobile_et_confirmPsw, "field 'mEtConfirmPsw'", EditText.class);
    // The method name is spelled exactly as declared in the activity, and the listener below calls
    // cliclConfirmPsw directly.
    view = Utils.findRequiredView(source, R.id.find_psw_by_mobile_btn_confirm, "method 'cliclConfirmPsw'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cliclConfirmPsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtNewPsw = null;
    // Fields are nulled before the listeners are detached; after this the activity must not touch
    // these views.
    target.mEtConfirmPsw = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
