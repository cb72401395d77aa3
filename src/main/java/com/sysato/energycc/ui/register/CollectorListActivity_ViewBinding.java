/*
 * Connects CollectorListActivity to its layout. It binds the add icon and the swipe-menu list into
 * the activity's fields, and routes clicks on the add icon and on the previous-step, complete and
 * cancel buttons to the activity's handlers through debounced listeners. unbind clears both
 * fields, removes all four listeners and drops the target; a second call throws
 * IllegalStateException.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectorListActivity_ViewBinding<T extends CollectorListActivity> implements Unbinder {
  protected T target;

  private View topAddView;

  private View previousStepView;

  private View completeView;

  private View cancelView;

  @UiThread
  public CollectorListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The add icon is both a field, made visible in initViews, and a click target, so it is found
    // once, cast to ImageView and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_top_add, "field 'mTopAdd' and method 'clickTopAdd'");
    target.mTopAdd = Utils.castView(view, R.id.iv_top_add, "field 'mTopAdd'", ImageView.class);
    topAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopAdd();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collector_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // The three buttons are bound only for clicks. Their views are kept in private fields solely
    // so that unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.register_collector_btn_previous_step, "method 'onRegisterCollectorBtnPreviousStepClick'");
    previousStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterCollectorBtnPreviousStepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_collector_btn_compelete, "method 'onRegisterCollectorBtnCompeleteClick'");
    completeView = view;
    // Debouncing drops a second tap that lands before the first is handled, which keeps a fast
    // double tap on complete from sending the registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterCollectorBtnCompeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_collector_btn_cancel, "method 'onRegisterCollectorBtnCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterCollectorBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a finished unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopAdd = null;
    target.mRecyclerView = null;

    topAddView.setOnClickListener(null);
    topAddView = null;
    previousStepView.setOnClickListener(null);
    previousStepView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
