/*
 * Connects UserInfoActivity's six detail labels to its fields and makes four rows clickable, each
 * row calling one of the activity's edit handlers. The constructor first sets the label fields. It
 * then looks up each row, keeps it in a field of its own and attaches a listener that filters out
 * rapid repeat taps. unbind reverses both steps and refuses to run twice.
 */
package com.sysato.energycc.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View viewModifyName;
  private View viewModifyMobile;
  private View viewModifyEmail;
  private View viewModifyAgency;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each row lookup below, and the viewModify fields keep each row.
    View view;
    target.mTvAgencyNum = Utils.findRequiredViewAsType(source, R.id.user_info_tv_agencynum, "field 'mTvAgencyNum'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.user_info_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.user_info_tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvAgency = Utils.findRequiredViewAsType(source, R.id.user_info_tv_agency, "field 'mTvAgency'", TextView.class);
    // These rows are only click targets, not activity fields, so each view is kept only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.user_info_ll_name, "method 'clickModifyName'");
    viewModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_mobile, "method 'clickModifyMobile'");
    viewModifyMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_email, "method 'clickModifyEmail'");
    viewModifyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_agency, "method 'clickModifyAgency'");
    viewModifyAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyAgency();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, since target and the row views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAgencyNum = null;
    target.mTvUserName = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvAgency = null;

    // Removing each row's listener drops that listener's reference to the activity.
    viewModifyName.setOnClickListener(null);
    viewModifyName = null;
    viewModifyMobile.setOnClickListener(null);
    viewModifyMobile = null;
    viewModifyEmail.setOnClickListener(null);
    viewModifyEmail = null;
    viewModifyAgency.setOnClickListener(null);
    viewModifyAgency = null;

    this.target = null;
  }
}
