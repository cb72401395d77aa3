/*
 * Binds the three buttons of the energy step to the activity's handlers for previous step, next
 * step and cancel. No fields of the activity are set; the views are kept only so unbind can detach
 * their listeners.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class RegisterEnergyActivity_ViewBinding<T extends RegisterEnergyActivity> implements Unbinder {
  protected T target;

  private View viewPreviousStep;

  private View viewNextStep;

  private View viewCancel;

  @UiThread
  public RegisterEnergyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the id is missing from the layout, and the message names the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.register_energy_btn_previous_step, "method 'clickPreviousStep'");
    viewPreviousStep = view;
    // The debouncing listener drops further clicks until the first has been handled, so a fast
    // double tap on a button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreviousStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_btn_next_step, "method 'clickNextStep'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_energy_btn_cancel, "method 'clickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewPreviousStep.setOnClickListener(null);
    viewPreviousStep = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
