/*
 * Binds CollectorManagerActivity's add icon and search field and routes clicks on the add icon and
 * the search button to clickTopAdd and clickSearch. unbind clears the fields and listeners, and it
 * may run only once.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class CollectorManagerActivity_ViewBinding<T extends CollectorManagerActivity> implements Unbinder {
  protected T target;

  private View viewTopAdd;

  private View viewSearch;

  @UiThread
  public CollectorManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvAdd field and the clickTopAdd listener.
    view = Utils.findRequiredView(source, R.id.iv_top_add, "field 'mIvAdd' and method 'clickTopAdd'");
    target.mIvAdd = Utils.castView(view, R.id.iv_top_add, "field 'mIvAdd'", ImageView.class);
    viewTopAdd = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click arriving right after one it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTopAdd();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.layout_search_et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_search_tv_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAdd = null;
    target.mEtSearch = null;

    // Removing the listeners stops the views from holding on to the activity.
    viewTopAdd.setOnClickListener(null);
    viewTopAdd = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
