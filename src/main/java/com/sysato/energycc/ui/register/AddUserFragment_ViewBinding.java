/*
 * Binds the seven EditText fields of AddUserFragment to their views in the given root, failing at
 * construction if any required id is missing or of the wrong type. unbind nulls them again. No
 * click listeners are attached, so unbind only clears fields and the target, and calling it twice
 * throws because target is already null.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class AddUserFragment_ViewBinding<T extends AddUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text in each lookup is used only in the exception message when the view cannot be
    // found or cast.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.register_user_et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.register_user_et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.register_user_et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.register_user_et_password, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPsw = Utils.findRequiredViewAsType(source, R.id.register_user_et_confirmPsw, "field 'mEtConfirmPsw'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.register_user_et_email, "field 'mEtEmail'", EditText.class);
    target.mEtAgencyNum = Utils.findRequiredViewAsType(source, R.id.register_user_et_agencyNum, "field 'mEtAgencyNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtUserName = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtPassword = null;
    target.mEtConfirmPsw = null;
    target.mEtEmail = null;
    target.mEtAgencyNum = null;

    this.target = null;
  }
}
