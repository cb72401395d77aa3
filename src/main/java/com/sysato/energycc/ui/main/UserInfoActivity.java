/*
 * Shows the signed-in user's details and opens an editor for one field at a time. onResume reloads
 * the user from UserInfoStore each time the screen comes back, so the labels reflect any change
 * made to the stored user while another screen was on top. Each of the four row handlers sends
 * ModifyInfoActivity a "flag" naming the field, plus the current user under "userInfo".
 */
package com.sysato.energycc.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;

public class UserInfoActivity extends BaseActivity {

  @BindView(R.id.user_info_tv_agencynum)
  TextView mTvAgencyNum;
  @BindView(R.id.user_info_tv_userName)
  TextView mTvUserName;
  @BindView(R.id.user_info_tv_name)
  TextView mTvName;
  @BindView(R.id.user_info_tv_phone)
  TextView mTvPhone;
  @BindView(R.id.user_info_tv_email)
  TextView mTvEmail;
  @BindView(R.id.user_info_tv_agency)
  TextView mTvAgency;

  private UserInfoEntity userInfo;

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleMyInfo));
  }

  @Override
  public void initData() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reading the user here rather than in initData keeps the labels in step with the store after
    // returning from the editor.
    userInfo = UserInfoStore.getUserInfo();
    mTvAgencyNum.setText(userInfo.getUser_id());
    // Login name and agency id are passed through String.valueOf before being shown.
    mTvUserName.setText(String.valueOf(userInfo.getLogin_name()));
    mTvName.setText(userInfo.getUser_name());
    mTvPhone.setText(userInfo.getUser_tel());
    mTvEmail.setText(userInfo.getUser_email());
    mTvAgency.setText(String.valueOf(userInfo.getAgency_id()));
  }

  @OnClick(R.id.user_info_ll_name)
  public void clickModifyName() {
    Bundle bundle = new Bundle();
    // The flag tells the editor which field to change; the mobile, email and agency handlers below
    // differ only in this value.
    bundle.putString("flag", "name");
    bundle.putSerializable("userInfo", userInfo);
    openActivityWithExtras(ModifyInfoActivity.class, bundle);
  }

  @OnClick(R.id.user_info_ll_mobile)
  public void clickModifyMobile() {
    Bundle bundle = new Bundle();
    bundle.putString("flag", "mobile");
    bundle.putSerializable("userInfo", userInfo);
    openActivityWithExtras(ModifyInfoActivity.class, bundle);
  }

  @OnClick(R.id.user_info_ll_email)
  public void clickModifyEmail() {
    Bundle bundle = new Bundle();
    bundle.putString("flag", "email");
    bundle.putSerializable("userInfo", userInfo);
    openActivityWithExtras(ModifyInfoActivity.class, bundle);
  }

  @OnClick(R.id.user_info_ll_agency)
  public void clickModifyAgency() {
    Bundle bundle = new Bundle();
    bundle.putString("flag", "agency");
    bundle.putSerializable("userInfo", userInfo);
    openActivityWithExtras(ModifyInfoActivity.class, bundle);
  }

}
