/*
 * Binds EnergyInfoActivity's save icon to mTopSave and sends its clicks to clickSave; unbind
 * clears both and may run only once.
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

public class EnergyInfoActivity_ViewBinding<T extends EnergyInfoActivity> implements Unbinder {
  protected T target;

  private View viewTopSave;

  @UiThread
  public EnergyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view fills mTopSave and carries the clickSave listener.
    view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'mTopSave' and method 'clickSave'");
    target.mTopSave = Utils.castView(view, R.id.iv_top_save, "field 'mTopSave'", ImageView.class);
    viewTopSave = view;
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
    // After a first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopSave = null;

    // Removing the listener keeps the view from referencing the activity.
    viewTopSave.setOnClickListener(null);
    viewTopSave = null;

    this.target = null;
  }
}
