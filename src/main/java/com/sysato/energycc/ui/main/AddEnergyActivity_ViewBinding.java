/*
 * Connects AddEnergyActivity to its layout. It looks up the top save icon, assigns it to mTopSave
 * and routes debounced clicks on it to clickSave. unbind clears the field and the listener, and
 * then the target, so unbinding twice is refused.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class AddEnergyActivity_ViewBinding<T extends AddEnergyActivity> implements Unbinder {
  protected T target;

  private View viewSave;

  @UiThread
  public AddEnergyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single view serves both as the bound field and as the click source, so it is looked up
    // once and cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'mTopSave' and method 'clickSave'");
    target.mTopSave = Utils.castView(view, R.id.iv_top_save, "field 'mTopSave'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
