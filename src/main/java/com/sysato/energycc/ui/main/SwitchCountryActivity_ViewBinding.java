/*
 * Connects SwitchCountryActivity's annotated fields to the views in its layout and sends taps on
 * the clear action to clickClear. The constructor looks up each required view by id and stores it
 * in the activity's fields. unbind later clears those fields and the click listener, and it may
 * run only once.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;
import com.sysato.energycc.widget.SideBar;

public class SwitchCountryActivity_ViewBinding<T extends SwitchCountryActivity> implements Unbinder {
  protected T target;

  private View viewTopClear;

  @UiThread
  public SwitchCountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The clear view is both a bound field and a click target, so one lookup serves both, and
    // viewTopClear keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_top_clear, "field 'mTvClear' and method 'clickClear'");
    target.mTvClear = Utils.castView(view, R.id.tv_top_clear, "field 'mTvClear'", TextView.class);
    viewTopClear = view;
    // The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear();
      }
    });
    target.mLvCountry = Utils.findRequiredViewAsType(source, R.id.switch_country_listView, "field 'mLvCountry'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.switch_country_sbar, "field 'mLetterBar'", SideBar.class);
    target.mTvLetter = Utils.findRequiredViewAsType(source, R.id.switch_country_tv_letter, "field 'mTvLetter'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvClear = null;
    target.mLvCountry = null;
    target.mLetterBar = null;
    target.mTvLetter = null;

    viewTopClear.setOnClickListener(null);
    viewTopClear = null;

    this.target = null;
  }
}
