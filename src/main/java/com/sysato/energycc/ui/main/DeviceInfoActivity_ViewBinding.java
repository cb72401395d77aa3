/*
 * Binds DeviceInfoActivity's save icon to mIvSave and sends its clicks to clickSave; unbind undoes
 * both and may run only once.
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

public class DeviceInfoActivity_ViewBinding<T extends DeviceInfoActivity> implements Unbinder {
  protected T target;

  private View viewTopSave;

  @UiThread
  public DeviceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view fills mIvSave and carries the clickSave listener.
    view = Utils.findRequiredView(source, R.id.iv_top_save, "field 'mIvSave' and method 'clickSave'");
    target.mIvSave = Utils.castView(view, R.id.iv_top_save, "field 'mIvSave'", ImageView.class);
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
    // target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSave = null;

    // Dropping the listener keeps the view from referencing the activity.
    viewTopSave.setOnClickListener(null);
    viewTopSave = null;

    this.target = null;
  }
}
