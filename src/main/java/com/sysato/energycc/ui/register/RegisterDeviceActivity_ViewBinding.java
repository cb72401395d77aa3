/*
 * Connects the device registration screen's save icon to its activity. Construction finds the
 * view, assigns mIvSave and sends clicks to clickSave, while unbind clears the field and listener
 * and nulls target, so a second call throws.
 */
package com.sysato.energycc.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class RegisterDeviceActivity_ViewBinding<T extends RegisterDeviceActivity> implements Unbinder {
  protected T target;

  private View viewSave;

  @UiThread
  public RegisterDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'mIvSave' and method 'clickSave'");
    // castView throws if iv_top_save is not an ImageView, so a change to the view's type fails
    // here rather than at first use.
    target.mIvSave = Utils.castView(view, R.id.iv_top_save, "field 'mIvSave'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
