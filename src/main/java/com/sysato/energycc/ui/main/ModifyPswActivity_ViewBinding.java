/*
 * Connects ModifyPswActivity to its layout with ButterKnife. The constructor looks up the three
 * password fields by id, stores them in the activity, and routes taps on the confirm button to
 * clickConfirm; unbind reverses each step.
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

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same button it was attached to.
   */
  private View viewConfirm;

  @UiThread
  public ModifyPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText; the quoted text
    // names the field in that error.
    target.mEtOldPsw = Utils.findRequiredViewAsType(source, R.id.modify_psw_et_old_psw, "field 'mEtOldPsw'", EditText.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.modify_psw_et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtConfirmPsw = Utils.findRequiredViewAsType(source, R.id.modify_psw_et_confirm_psw, "field 'mEtConfirmPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_btn_confirm, "method 'clickConfirm'");
    viewConfirm = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so
    // one press sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtOldPsw = null;
    target.mEtNewPsw = null;
    target.mEtConfirmPsw = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
