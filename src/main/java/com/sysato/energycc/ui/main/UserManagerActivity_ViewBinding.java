/*
 * Connects UserManagerActivity's add button, clear action and search box to its fields, and sends
 * add, clear and search taps to clickTopAdd, clickClear and clickSearch. Each clickable view is
 * kept in its own field so unbind can remove its listener, and each listener filters out rapid
 * repeat taps. unbind nulls the fields and the listeners, and it throws if run a second time.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class UserManagerActivity_ViewBinding<T extends UserManagerActivity> implements Unbinder {
  protected T target;

  private View viewTopAdd;
  private View viewTopClear;
  private View viewSearch;

  @UiThread
  public UserManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The add and clear views are both fields and click targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_top_add, "field 'mIvAdd' and method 'clickTopAdd'");
    target.mIvAdd = Utils.castView(view, R.id.iv_top_add, "field 'mIvAdd'", ImageView.class);
    viewTopAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTopAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_clear, "field 'mTvClear' and method 'clickClear'");
    target.mTvClear = Utils.castView(view, R.id.tv_top_clear, "field 'mTvClear'", TextView.class);
    viewTopClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.layout_search_et_search, "field 'mEtSearch'", EditText.class);
    // The search button is only a click target; clickSearch reads the typed text from mEtSearch
    // when it runs.
    view = Utils.findRequiredView(source, R.id.layout_search_tv_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAdd = null;
    target.mTvClear = null;
    target.mEtSearch = null;

    viewTopAdd.setOnClickListener(null);
    viewTopAdd = null;
    viewTopClear.setOnClickListener(null);
    viewTopClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
