/*
 * Looks up each of the fragment's seven EditText fields in the given view and assigns it; unbind
 * then clears all seven and the target. There are no click handlers, so no views are kept beyond
 * the fragment's own fields.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class RegisterUserFragment_ViewBinding<T extends RegisterUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, and the
    // message includes the quoted field name. A renamed layout id therefore fails at bind time.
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
    // Only the first unbind succeeds; after that target is null and this throws.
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
